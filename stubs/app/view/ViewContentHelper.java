// Compile-only stand-in for androidx.core ViewCompat.performReceiveContent (CallbackAdapter.commitContent, never run).
package app.view;

import app.widget.ContentEditText;

public class ViewContentHelper {
    public static Object receiveContent(ContentEditText view, Object payload) { return null; }
}
