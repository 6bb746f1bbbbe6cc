/*
 * Holds a dashboard fragment and a kind number for the account rows that need them; it has no
 * behaviour of its own.
 */
package app.controller;

import app.dialog.DashboardFragment;

/**
 * Ties the account rows of MixedListAdapter to the dashboard list that shows them, so a row's
 * buttons can reach its fragment.
 */
public final class AccountsController {
    public final DashboardFragment fragment;
    public final int kind;

    public AccountsController(DashboardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
