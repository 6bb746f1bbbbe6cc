// Stand-in for drawerlayout's DrawerLayout.DrawerListener under its shrunk name (k1.b_2), whose callbacks R8 renamed:
// a = onDrawerSlide without the view, b = onDrawerOpened, c = onDrawerClosed. The defaults hand the real callbacks on.
package k1;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public interface b_2 extends DrawerLayout.DrawerListener {
    void a(float slideOffset);

    void b(View drawerView);

    void c(View drawerView);

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
        a(slideOffset);
    }

    @Override
    default void onDrawerOpened(View drawerView) {
        b(drawerView);
    }

    @Override
    default void onDrawerClosed(View drawerView) {
        c(drawerView);
    }

    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
