// Compile-only stand-in for datatransport's Provider<WorkInitializer>; the member is a6.Provider's.
package c5;

public interface SourceProvider extends a6.Provider {
}
