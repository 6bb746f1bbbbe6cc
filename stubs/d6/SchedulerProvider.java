// Compile-only stand-in for datatransport's Provider<Scheduler>; the member is a6.Provider's.
package d6;

public interface SchedulerProvider extends a6.Provider {
}
