// Compile-only stand-in for ExoPlayer WebvttCueInfo, read by MediaHolder's subtitle branch (never run).
package app.cue;

public class Cue {
    public long startTimeUs;
    public long endTimeUs;
    public x1.TextCue textCue;
}
