// Compile-only stand-in for androidx core WindowInsetsCompat.Impl (shrunk t0.w1_2), read only by NavigationDrawerListener.j, which never runs.
package t0;

public class w1_2 {
    public k0.c_2 j() { return null; }

    public z1_2 c() { return null; }
}
