// Stand-in for Play services' ConnectionResult (play-services-basement): only passed on.
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
