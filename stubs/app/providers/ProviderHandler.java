// Compile-only stand-in for a Firebase-components-like Deferred.DeferredHandler (NativeAdRunner mode 17, never run).
package app.providers;

public interface ProviderHandler {
    void onProvided(ValueProvider provider);
}
