package app.ui3;

import callback.ActionCallback;

import com.cydania.accountmanager.activity.LoginActivity;

/**
 * Connects the action callback to LoginActivity and opens the dashboard when it fires.
 */
public final class LoginTransformationCallback extends ActionCallback {
    public final LoginActivity activity;

    public LoginTransformationCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityToggled() {
        int value = LoginActivity.INITIAL_VALUE;
        activity.openDashboard();
    }
}
