// Compile-only stand-in for ExoPlayer text Subtitle, implemented by MediaHolder's library branch.
package o3;

import java.util.List;

public interface Subtitle {
    int getNextEventTimeIndex(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    List getCues(long timeUs);
}
