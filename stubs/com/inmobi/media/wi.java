// Compile-only stand-in for InMobi internal wi, run by WiTaskRunner.
package com.inmobi.media;

public class wi {
    public static void a(Bo owner, Qi state, xi config, pi settings) {}
    public static void b(Bo owner, Qi state, xi config, pi settings) {}
}
