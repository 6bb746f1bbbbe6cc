// Compile-only stand-in for ExoPlayer TimestampAdjuster (MediaHolder's section reader, never run).
package y1;

public class TimestampAdjuster {
    public long lastUnadjustedTimestampUs;
    public long timestampOffsetUs;

    public long getFirstSampleTimestampUs() { return 0L; }
}
