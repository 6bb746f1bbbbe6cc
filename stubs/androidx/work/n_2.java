// Compile-only stand-in for androidx.work Logger (shrunk n_2), whose h is tagWithPrefix.
package androidx.work;

public class n_2 {
    public static String h(String tag) { return null; }
}
