package app.dispatch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.ub;

/**
 * Stateless Play Services listener. Forwards the failure result
 * to {@link ub}; nothing captured.
 */
public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Holds no state, so one instance can serve any client. The result is passed to ub as
     * received.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ub.a(connectionResult);
    }
}
