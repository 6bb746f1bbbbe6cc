// Compile-only stand-in for ExoPlayer ExtractorOutput (MediaHolder.init, never run).
package r2;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
