// Compile-only stand-in for appcompat MenuBuilder.Callback (shrunk m.i), which NavigationDrawerListener implements; no menu calls it.
package m;

import android.view.MenuItem;

public interface i {
    boolean k(k_2 menu, MenuItem item);

    void e(k_2 menu);
}
