// Compile-only stand-in for ExoPlayer TrackOutput (MediaHolder's section reader, never run).
package r2;

import v1.Format;
import y1.ParsableByteArray;

public interface TrackOutput {
    void format(Format format);

    void sampleData(ParsableByteArray data, int length, int sampleDataPart);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
