// Compile-only stand-in for androidx.work Configuration (shrunk b_2), whose h is the scheduler limit.
package androidx.work;

public class b_2 {
    public int h;
}
