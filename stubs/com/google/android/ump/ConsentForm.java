// Stand-in for the User Messaging Platform's ConsentForm (user-messaging-platform): the stand-in
// shows no form, so only the dismissal listener is here.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
