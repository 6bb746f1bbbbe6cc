// Compile-only stand-in for a Firebase-components-like OptionalProvider (NativeAdRunner mode 17, never run).
package app.components;

import app.providers.ProviderHandler;
import app.providers.ValueProvider;

public class DeferredProvider {
    public static ValueProvider EMPTY_PROVIDER;
    public ValueProvider delegate;
    public ProviderHandler pendingHandler;
}
