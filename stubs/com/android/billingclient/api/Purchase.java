// Stand-in for Play Billing's Purchase (com.android.billingclient:billing). No purchase ever
// exists: billing answers unpaid.
package com.android.billingclient.api;

public final class Purchase {
    private Purchase() {
    }
}
