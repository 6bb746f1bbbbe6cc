// Compile-only stand-in for InMobi internal Mc, read by McSupplier.
package com.inmobi.media;

public class Mc {
    public static Object a(Mc owner) { return null; }
    public static Object b(Mc owner) { return null; }
}
