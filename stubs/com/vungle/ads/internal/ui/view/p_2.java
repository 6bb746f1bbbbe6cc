// Compile-only stand-in for Vungle internal ui.view.p_2 (ClickHandler mode 2, never run).
package com.vungle.ads.internal.ui.view;

import android.view.View;

public class p_2 {
    public static void a(p_2 target, View view) {}
}
