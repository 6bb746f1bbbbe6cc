package app.dialog;

/**
 * The screen that hosts DashboardFragment. The fragment keeps its host only while attached, and
 * an account row opens its ledger through it.
 */
public interface DashboardHost {
}
