// Compile-only stand-in for ExoPlayer ParsableByteArray (also named media.ByteReader), read by MediaHolder and AppLanguageManager's library branches.
package y1;

public class ParsableByteArray {
    /**
     * Always 0 here, where ExoPlayer's returns the bytes between position and limit.
     */
    public int bytesLeft() { return 0; }

    public void skipBytes(int count) {}

    public int readUnsignedByte() { return 0; }
}
