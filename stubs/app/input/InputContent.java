// Compile-only stand-in for androidx.core InputContentInfoCompat, read by CallbackAdapter.commitContent (never run).
package app.input;

public class InputContent {
    public Object impl;
}
