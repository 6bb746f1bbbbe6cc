// Compile-only stand-in for datatransport TransportRuntime (MediaHolder.get, never run).
package y5;

public class TransportRuntime {
    /** Takes the event clock, uptime clock, scheduler, uploader and work initializer. */
    public TransportRuntime(Object eventClock, Object uptimeClock, Object scheduler, Object uploader, Object initializer) {}
}
