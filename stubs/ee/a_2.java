// Stand-in for appcompat's package-private ActionBarDrawerToggle.ToolbarCompatDelegate (shrunk ee.a_2): b is the toolbar
// whose navigation icon and description the drawer toggle sets.
package ee;

import androidx.appcompat.widget.Toolbar;

public class a_2 {
    public final Object b;

    public a_2(Toolbar toolbar) {
        this.b = toolbar;
    }
}
