// Stand-in for Play Billing's BillingResult (com.android.billingclient:billing). Nothing is sold
// here: the app holds no billing client, so no purchase is ever reported.
package com.android.billingclient.api;

public final class BillingResult {
    private BillingResult() {
    }
}
