// Compile-only stand-in for firebase-encoders DataEncoder (CallbackAdapter.send, never run).
package v4;

public class RequestEncoder {
    public Object config;
}
