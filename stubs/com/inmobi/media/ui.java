// Compile-only stand-in for InMobi internal ui (DashboardTaskRunner mode 5, never run).
package com.inmobi.media;

public class ui {
    public static void a(ui target) {}
}
