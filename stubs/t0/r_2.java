// Compile-only stand-in for androidx core OnApplyWindowInsetsListener (shrunk t0.r_2), which NavigationDrawerListener implements; nothing dispatches to it.
package t0;

import android.view.View;

public interface r_2 {
    z1_2 j(View view, z1_2 insets);
}
