// Compile-only stand-in for InMobi internal Me, called by MeBooleanFunction.
package com.inmobi.media;

public class Me {
    public static Object a(Me owner, boolean value) { return null; }
    public static Object b(Me owner, boolean value) { return null; }
}
