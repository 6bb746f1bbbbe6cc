// Compile-only stand-in for datatransport CctTransportBackend (CallbackAdapter.send, never run).
package app.cct;

import v4.RequestEncoder;

public class CctBackend {
    public int readTimeout;
    public RequestEncoder encoder;
}
