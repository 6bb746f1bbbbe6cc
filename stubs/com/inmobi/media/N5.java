// Compile-only stand-in for InMobi internal N5 (NativeAdRunner mode 0, never run).
package com.inmobi.media;

import android.content.Context;

import java.util.Map;

public class N5 {
    public static void a(Map data, Context context) {}
}
