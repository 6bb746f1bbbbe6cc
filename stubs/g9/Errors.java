// Compile-only stand-in for a shrunk library throw helper (MediaHolder.build, never run).
package g9;

public class Errors {
    public static void throwIllegalState(String message) {}
}
