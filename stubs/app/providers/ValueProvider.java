// Compile-only stand-in for a Firebase-components-like Provider (NativeAdRunner modes 17 and 18, never run).
package app.providers;

public interface ValueProvider {
    Object get();
}
