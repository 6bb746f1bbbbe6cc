/*
 * Hides the dashboard's exit popup view as soon as the animation attached to this listener
 * finishes; the start and repeat callbacks do nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

public final class ExitPopupAnimationListener implements Animation.AnimationListener {
    public final DashboardActivity activity;

    public ExitPopupAnimationListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // GONE rather than INVISIBLE, so the popup also stops taking up layout space.
        activity.findViewById(R.id.exit_popup).setVisibility(View.GONE);
    }
}
