// Compile-only stand-in for InMobi internal a2_2, run by A2TaskRunner; no app code reaches it.
package com.inmobi.media;

public class a2_2 {
    public static void a(a2_2 target) {}
    public static void b(a2_2 target) {}
    public static void c(a2_2 target) {}
    public static void d(a2_2 target) {}
    public static void f(a2_2 target) {}
}
