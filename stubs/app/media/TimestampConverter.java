// Compile-only stand-in for ExoPlayer BinarySearchSeeker.SeekTimestampConverter, implemented by CallbackAdapter's library branch.
package app.media;

public interface TimestampConverter {
    long clampIndex(long timeUs);
}
