// Compile-only stand-in for InMobi internal m3_2 (NativeAdRunner mode 10, never run).
package com.inmobi.media;

public class m3_2 {
    public static void a(V2 arg, m3_2 target) {}
}
