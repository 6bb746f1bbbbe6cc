// Compile-only stand-in for InMobi internal oh (NativeAdRunner mode 11, never run).
package com.inmobi.media;

import app.functions.UnaryFunction;

public class oh {
    public static void a(UnaryFunction function, nh target) {}
}
