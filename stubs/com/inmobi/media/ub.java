// Compile-only stand-in for InMobi internal ub, the connection-failure sink of ConnectionFailedListener.
package com.inmobi.media;

public class ub {
    /** Takes a Play services ConnectionResult. */
    public static void a(Object connectionResult) {}
}
