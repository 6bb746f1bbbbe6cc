// Compile-only stand-in for a library throw helper (NativeAdRunner mode 17, never run).
package app.errors;

public class Failures {
    public static void illegalState(String message) {}
}
