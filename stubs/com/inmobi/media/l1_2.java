// Compile-only stand-in for InMobi internal l1_2 (NativeAdRunner modes 8 and 9, never run).
package com.inmobi.media;

public class l1_2 {
    public static void a(l1_2 target, xk arg) {}
    public static void a(l1_2 target, pi arg) {}
}
