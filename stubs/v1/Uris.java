// Compile-only stand-in for ExoPlayer MimeTypes.normalizeMimeType (MediaHolder's String constructor, never run).
package v1;

public class Uris {
    /**
     * Null here, where ExoPlayer returns a non-null input normalized.
     */
    public static String normalize(String mimeType) { return null; }
}
