// Compile-only stand-in for InMobi internal Xn, called by ViewFunction.
package com.inmobi.media;

import android.view.View;

public class Xn {
    public static Object a(View view, xi arg) { return null; }
    public static Object b(View view, xi arg) { return null; }
}
