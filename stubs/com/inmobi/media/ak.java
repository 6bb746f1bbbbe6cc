// Compile-only stand-in for InMobi internal ak (NativeAdRunner mode 7, never run).
package com.inmobi.media;

import android.content.Context;
import android.content.Intent;

public class ak {
    public static void a(Intent intent, Context context) {}
}
