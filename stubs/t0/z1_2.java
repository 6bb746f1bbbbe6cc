// Compile-only stand-in for androidx core WindowInsetsCompat (shrunk t0.z1_2), read only by NavigationDrawerListener.j, which never runs.
package t0;

public class z1_2 {
    public w1_2 a;

    public int a() { return 0; }

    public int b() { return 0; }

    public int c() { return 0; }

    public int d() { return 0; }
}
