// Compile-only stand-in for datatransport's WorkScheduler (MediaHolder.get, never run).
package d6;

public interface EventScheduler {
}
