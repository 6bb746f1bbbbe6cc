package app.ui;

import com.google.android.material.navigation.NavigationView;

/**
 * The drawer's item listener, NavigationView.OnNavigationItemSelectedListener under the name the
 * dashboard implements.
 */
public interface NavigationItemListener extends NavigationView.OnNavigationItemSelectedListener {
}
