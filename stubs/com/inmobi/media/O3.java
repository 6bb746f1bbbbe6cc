// Compile-only stand-in for InMobi internal O3 (ClickHandler mode 8, never run).
package com.inmobi.media;

import android.view.View;

public class O3 {
    public static void a(O3 target, View view) {}
}
