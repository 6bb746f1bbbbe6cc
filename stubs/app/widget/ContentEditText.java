// Compile-only stand-in for the View that receives IME content in CallbackAdapter.commitContent (never run).
package app.widget;

public class ContentEditText {
}
