// Compile-only stand-in for InMobi internal Wl, the VAST parse helpers XmlParseSupplier calls.
package com.inmobi.media;

import org.xmlpull.v1.XmlPullParser;

public class Wl {
    public static Object a(XmlPullParser parser, Wl target) { return null; }
    public static Object b(XmlPullParser parser, Wl target) { return null; }
    public static Object c(XmlPullParser parser, Wl target) { return null; }
    public static Object d(XmlPullParser parser, Wl target) { return null; }
    public static Object e(XmlPullParser parser, Wl target) { return null; }
    public static Object f(XmlPullParser parser, Wl target) { return null; }
    public static Object g(XmlPullParser parser, Wl target) { return null; }
    public static Object h(XmlPullParser parser, Wl target) { return null; }
}
