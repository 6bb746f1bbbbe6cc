// Compile-only stand-in for material NavigationMenuPresenter (shrunk y6.q), read only by NavigationDrawerListener.j, which never runs.
package y6;

import android.view.View;
import android.widget.LinearLayout;

public class q {
    public int z;
    public boolean x;
    public LinearLayout b;
    public View a;
}
