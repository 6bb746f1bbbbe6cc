// Compile-only stand-in for a shrunk library null-check helper (MediaHolder.setBackendName, never run).
package l9;

public class NullChecks {
    public static void throwNullPointer(String message) {}
}
