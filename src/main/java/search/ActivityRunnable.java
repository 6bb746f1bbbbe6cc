package search;

/**
 * What a row of the account-search list reaches when tapped. Kind 17 holds the DashboardActivity
 * itself as target; any other kind holds the SearchSource that filtered the list. searchView is the
 * dialog's SearchView in both cases.
 */
public final class ActivityRunnable {
    public final int kind;
    public final Object target;
    public final Object searchView;

    public ActivityRunnable(int kind, Object target, Object searchView) {
        this.kind = kind;
        this.target = target;
        this.searchView = searchView;
    }
}
