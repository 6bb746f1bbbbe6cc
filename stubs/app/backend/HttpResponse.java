// Compile-only stand-in for datatransport CctTransportBackend.HttpResponse (CallbackAdapter.send, never run).
package app.backend;

import java.net.URL;

public class HttpResponse {
    public HttpResponse(int code, URL redirect, long nextRequestMillis) {}
}
