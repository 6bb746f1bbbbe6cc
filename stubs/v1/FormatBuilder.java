// Compile-only stand-in for ExoPlayer Format.Builder (MediaHolder's section reader, never run).
package v1;

public class FormatBuilder {
    public long subsampleOffsetUs;
    public String sampleMimeType;
}
