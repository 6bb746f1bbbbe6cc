// Compile-only stand-in for InMobi internal C3 (ClickHandler mode 6, never run).
package com.inmobi.media;

import android.view.View;

public class C3 {
    public static void a(C3 target, View view) {}
}
