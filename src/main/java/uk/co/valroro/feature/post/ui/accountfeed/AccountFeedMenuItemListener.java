/*
 * Bridges menu item clicks to AccountFeedFragment's search or edit-profile handler and returns the
 * handler's boolean as the consumed flag Android reads.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.MenuItem;

public final class AccountFeedMenuItemListener implements MenuItem.OnMenuItemClickListener {
    // Selects which fragment menu handler this instance dispatches to.
    public final int caseId;
    public final AccountFeedFragment fragment;

    public AccountFeedMenuItemListener(AccountFeedFragment accountFeedFragment, int i) {
        this.caseId = i;
        this.fragment = accountFeedFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.caseId;
        AccountFeedFragment accountFeedFragment = this.fragment;
        // Only id 0 picks the search handler; every other id goes to edit profile, not just 1.
        switch (i) {
            case 0:
                return AccountFeedFragment.onSearchMenuItemClick(accountFeedFragment, menuItem);
            default:
                return AccountFeedFragment.onEditProfileMenuItemClick(accountFeedFragment, menuItem);
        }
    }
}
