// Compile-only stand-in for InMobi internal pi (DashboardTaskRunner, NativeAdRunner and WiTaskRunner library branches).
package com.inmobi.media;

public class pi {
    public static void a(pi target) {}
    public static void d(pi target, String value) {}
}
