// Compile-only stand-in for InMobi internal sa_2, run by SaTaskRunner and SaAdMetaRunnable.
package com.inmobi.media;

public class sa_2 {
    public static void a(sa_2 target) {}
    public static void b(sa_2 target) {}
    public static void c(sa_2 target) {}
    /** The second argument is an AdMetaInfo. */
    public static void a(sa_2 target, Object info) {}
    public static void b(sa_2 target, Object info) {}
}
