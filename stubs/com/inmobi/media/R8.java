// Compile-only stand-in for InMobi internal R8 (DashboardTaskRunner mode 1, never run).
package com.inmobi.media;

public class R8 {
    public static void a(U5 target) {}
}
