/*
 * Supplies zero-argument callbacks that run one of four AccountFeedFragment init-views actions,
 * picked by the case id, and return that action's result.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class AccountFeedFragmentSupplier implements Function0 {
    // Selects which fragment callback this instance dispatches to.
    public final int caseId;
    public final AccountFeedFragment fragment;

    public AccountFeedFragmentSupplier(AccountFeedFragment accountFeedFragment, int i) {
        this.caseId = i;
        this.fragment = accountFeedFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        AccountFeedFragment accountFeedFragment = this.fragment;
        // Ids 0 to 2 choose the first three actions. Id 3 and every other value run
        // initViewsFourthAction, so a mistyped id quietly runs the fourth action rather than
        // failing.
        switch (i) {
            case 0:
                return AccountFeedFragment.initViewsFirstAction(accountFeedFragment);
            case 1:
                return AccountFeedFragment.initViewsSecondAction(accountFeedFragment);
            case 2:
                return AccountFeedFragment.initViewsThirdAction(accountFeedFragment);
            default:
                return AccountFeedFragment.initViewsFourthAction(accountFeedFragment);
        }
    }
}
