// Compile-only stand-in for InMobi internal H4 (DashboardTaskRunner mode 0, never run).
package com.inmobi.media;

public class H4 {
    public static void a(H4 target) {}
}
