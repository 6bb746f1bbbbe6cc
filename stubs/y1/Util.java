// Compile-only stand-in for ExoPlayer Util (MediaHolder's library branches, never run).
package y1;

public class Util {
    public static int SDK_INT;

    /**
     * Always 0 here, where ExoPlayer's returns the index found by its binary search.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) { return 0; }
}
