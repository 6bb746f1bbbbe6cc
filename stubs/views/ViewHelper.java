// Compile-only stand-in for androidx.core ViewCompat internals (its view-properties map), read by AutoScroller.
package views;

import java.util.WeakHashMap;

public class ViewHelper {
    public static WeakHashMap viewMap;
}
