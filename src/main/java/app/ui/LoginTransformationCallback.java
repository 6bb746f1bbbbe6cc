package app.ui;

import androidx.biometric.BiometricPrompt;

import com.cydania.accountmanager.activity.LoginActivity;

/**
 * Connects the biometric callback to LoginActivity and opens the dashboard when it fires.
 */
public final class LoginTransformationCallback extends BiometricPrompt.AuthenticationCallback {
    public final LoginActivity activity;

    public LoginTransformationCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        int value = LoginActivity.INITIAL_VALUE;
        activity.openDashboard();
    }
}
