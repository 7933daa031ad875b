/*
 * Routes a view click to one of three static AccountFeedFragment handlers, chosen by the case id
 * fixed at construction, so a single listener class can serve several views.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.View;

public final class AccountFeedClickListener implements View.OnClickListener {
    // Selects which fragment click handler this instance dispatches to.
    public final int caseId;
    public final AccountFeedFragment fragment;

    public AccountFeedClickListener(AccountFeedFragment accountFeedFragment, int i) {
        this.caseId = i;
        this.fragment = accountFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        AccountFeedFragment accountFeedFragment = this.fragment;
        // Ids 0 and 1 map to their own handlers, while 2 and any other value, negatives included,
        // fall through to onInitViewsClicked.
        switch (i) {
            case 0:
                AccountFeedFragment.onImagePickerClicked(accountFeedFragment, view);
                return;
            case 1:
                AccountFeedFragment.onViewCreatedClicked(accountFeedFragment, view);
                return;
            default:
                AccountFeedFragment.onInitViewsClicked(accountFeedFragment, view);
                return;
        }
    }
}
