// Compile-only stand-in for ExoPlayer TsPayloadReader.TrackIdGenerator (MediaHolder.init, never run).
package x3;

public class TrackIdGenerator {
    public int trackId;

    /**
     * Leaves trackId unchanged, where ExoPlayer's moves it to the next id.
     */
    public void generateNewId() {}

    public void checkInitialized() {}
}
