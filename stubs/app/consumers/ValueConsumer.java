// Compile-only stand-in for a Firebase-components-like value consumer (NativeAdRunner mode 16, never run).
package app.consumers;

public interface ValueConsumer {
    void accept(Object value);
}
