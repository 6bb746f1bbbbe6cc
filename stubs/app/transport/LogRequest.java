// Compile-only stand-in for datatransport BatchedLogRequest (CallbackAdapter.send, never run).
package app.transport;

public class LogRequest {
}
