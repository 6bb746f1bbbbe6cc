// Compile-only stand-in for androidx core Insets (shrunk k0.c_2), read only by NavigationDrawerListener.j, which never runs.
package k0;

public class c_2 {
    public static c_2 e;
}
