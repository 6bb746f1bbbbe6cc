// Compile-only stand-in for a Firebase-components-like value holder (NativeAdRunner mode 16, never run).
package app.holders;

public class ValueHolder {
    public Object getValue() { return null; }
}
