// Compile-only stand-in for InMobi internal q, called by LongValueFunction mode 0.
package com.inmobi.media;

public class q {
    public static Object a(long value, J2 target) { return null; }
}
