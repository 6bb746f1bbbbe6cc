// Compile-only stand-in for InMobi internal qa_2, run by QaTaskRunner.
package com.inmobi.media;

public class qa_2 {
    public static void a(qa_2 target) {}
    public static void b(qa_2 target) {}
    public static void c(qa_2 target) {}
    public static void e(qa_2 target) {}
}
