// Stand-in for MPAndroidChart's Easing (shrunk as k5.c_2).
package k5;

public final class c_2 {
    /** Linear */
    public static final b_2 a = input -> input;

    private c_2() {
    }
}
