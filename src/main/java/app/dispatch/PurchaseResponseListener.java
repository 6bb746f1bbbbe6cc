/*
 * Implements the Play Billing query-purchases callback with an empty body, so the billing result
 * and purchase list delivered to it are discarded.
 */
package app.dispatch;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Stateless Play Billing query-purchases listener.
 */
public final class PurchaseResponseListener implements PurchasesResponseListener {
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
    }
}
