// Compile-only stand-in for datatransport UptimeClock (MediaHolder.get, never run).
package v8;

public class UptimeClock {
}
