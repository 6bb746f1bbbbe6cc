// Compile-only stand-in for InMobi internal Ld, read by LdSupplier.
package com.inmobi.media;

public class Ld {
    public static Object a(Ld owner) { return null; }
    public static Object b(Ld owner) { return null; }
}
