// Compile-only stand-in for datatransport's Logging helper (CallbackAdapter.send, never run); not the app's network.NetworkUtils.
package app.net;

public class NetworkUtils {
    public static String getTag(String name) { return null; }

    public static void logError(String name, String message, Throwable error) {}

    public static void log(String name, String message, Object arg) {}
}
