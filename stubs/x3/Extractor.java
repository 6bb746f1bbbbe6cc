// Compile-only stand-in for ExoPlayer TsPayloadReader's SectionPayloadReader, implemented by MediaHolder's library branch.
package x3;

import r2.ExtractorOutput;
import y1.ParsableByteArray;
import y1.TimestampAdjuster;

public interface Extractor {
    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);

    void consume(ParsableByteArray sectionData);
}
