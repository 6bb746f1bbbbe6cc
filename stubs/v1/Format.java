// Compile-only stand-in for ExoPlayer Format (MediaHolder's section reader, never run).
package v1;

public class Format {
    public long subsampleOffsetUs;

    public Format(FormatBuilder builder) {}

    /**
     * Null here, where ExoPlayer's returns a Builder holding this format's fields.
     */
    public FormatBuilder buildUpon() { return null; }
}
