// Compile-only stand-in for ExoPlayer ParsableByteArray under another name; the members are y1.ParsableByteArray's.
package media;

public class ByteReader extends y1.ParsableByteArray {
}
