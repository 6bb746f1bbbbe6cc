// Compile-only stand-in for datatransport TransportContext (MediaHolder.build, never run).
package y5;

import v5.Priority;

public class TransportContext {
    public TransportContext(String backendName, byte[] extras, Priority priority) {}
}
