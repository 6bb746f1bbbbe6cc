// Compile-only stand-in for InMobi internal Uk (NativeAdRunner modes 1-5, never run).
package com.inmobi.media;

public class Uk {
    /** The second argument is a V1, AdMetaInfo, xk, InMobiAdRequestStatus or String. */
    public static void a(Uk target, Object arg) {}
}
