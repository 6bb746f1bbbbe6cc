// Compile-only stand-in for InMobi internal sh, called by ShBindFunction.
package com.inmobi.media;

public class sh {
    public static Object a(sh owner, fh arg) { return null; }
    public static Object a(sh owner, nh arg) { return null; }
}
