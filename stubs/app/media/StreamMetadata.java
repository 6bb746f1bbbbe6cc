// Compile-only stand-in for ExoPlayer FlacStreamMetadata, read by CallbackAdapter.clampIndex (never run).
package app.media;

public class StreamMetadata {
    public int sampleRate;
    public long totalSamples;
}
