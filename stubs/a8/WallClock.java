// Compile-only stand-in for datatransport WallTimeClock (MediaHolder.get, never run).
package a8;

public class WallClock {
}
