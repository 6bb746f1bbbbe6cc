// Compile-only stand-in for androidx core ViewCompat (shrunk t0.t0_2), called only by NavigationDrawerListener.j, which never runs.
package t0;

import android.view.View;

public class t0_2 {
    public static z1_2 b(View view, z1_2 insets) { return insets; }
}
