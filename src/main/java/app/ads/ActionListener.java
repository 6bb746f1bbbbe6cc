/*
 * One-method callback, run once an interstitial ad has been dismissed.
 */
package app.ads;

/**
 * Called when an interstitial closes, so the navigation waiting behind it can run.
 */
public interface ActionListener {
    void onAdClosed();
}
