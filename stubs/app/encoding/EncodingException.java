// Compile-only stand-in for firebase-encoders EncodingException (CallbackAdapter.send, never run).
package app.encoding;

public class EncodingException extends Exception {
}
