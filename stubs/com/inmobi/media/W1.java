// Compile-only stand-in for InMobi internal W1 (AdMetaRunnable, DashboardTaskRunner and NativeAdRunner library branches).
package com.inmobi.media;

public class W1 {
    public static void a(W1 target) {}
    /** The second argument is an AdMetaInfo or a RelativeLayout. */
    public static void a(W1 target, Object arg) {}
    public static void b(W1 target, Object info) {}
}
