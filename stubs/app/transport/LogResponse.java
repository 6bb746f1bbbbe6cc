// Compile-only stand-in for datatransport cct LogResponse (CallbackAdapter.send, never run).
package app.transport;

import java.io.IOException;
import java.io.Reader;

public class LogResponse {
    public long nextRequestWaitMillis;

    public static LogResponse parse(Reader reader) throws IOException { return null; }
}
