// Compile-only stand-in for a Firebase-components-like LazySet (NativeAdRunner mode 18, never run).
package app.components;

import java.util.Set;

public class LazyValueSet {
    public Set values;
    public Set pendingProviders;
}
