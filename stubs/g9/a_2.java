// Compile-only stand-in for a shrunk library throw helper (ParcelableCreator kind 2, never run).
package g9;

public class a_2 {
    public static void q(String message) {}
}
