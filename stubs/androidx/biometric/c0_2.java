// Compile-only stand-in for the shrunk androidx merged Runnable c0_2 (kind 17 = AutoScrollHelper's ScrollAnimationRunnable); not in the biometric AAR.
package androidx.biometric;

public class c0_2 implements Runnable {
    public c0_2(Object target, int kind) {}

    @Override
    public void run() {}
}
