// Compile-only stand-in for ExoPlayer Assertions (MediaHolder's library branches, never run).
package y1;

public class Assertions {
    /**
     * Always null here, where ExoPlayer's returns the reference and throws IllegalStateException
     * when it is null.
     */
    public static Object checkStateNotNull(Object reference) { return null; }

    public static void checkArgument(boolean expression) {}
}
