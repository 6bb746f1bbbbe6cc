// Compile-only stand-in for InMobi internal ko (DashboardTaskRunner mode 3, never run).
package com.inmobi.media;

public class ko {
    public static void c(ko target) {}
}
