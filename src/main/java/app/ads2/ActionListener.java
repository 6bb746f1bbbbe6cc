package app.ads2;

/**
 * Called when an interstitial closes, so the navigation waiting behind it can run.
 */
public interface ActionListener {
    void onAdClosed();
}
