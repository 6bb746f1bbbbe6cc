// Compile-only stand-in for datatransport's Provider<Uploader>; the member is a6.Provider's.
package k8;

public interface DaoProvider extends a6.Provider {
}
