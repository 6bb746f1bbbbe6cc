// Compile-only stand-in for InMobi internal Em (ClickHandler mode 7, never run).
package com.inmobi.media;

import android.view.View;

public class Em {
    public static void a(Fm target, View view) {}
}
