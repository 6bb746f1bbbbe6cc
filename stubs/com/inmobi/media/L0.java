// Compile-only stand-in for InMobi internal L0, called by ViewEventRunnable.
package com.inmobi.media;

import android.app.Activity;
import android.view.View;

public class L0 {
    public static void a(L0 owner, Activity activity, long timestamp, boolean flag, Zh handler) {}
    public static void a(L0 owner, View view, long timestamp, boolean flag, Zh handler) {}
}
