/*
 * Wraps one of two FriendFeedFragment bind-view-model actions as a zero-argument function that
 * returns the action's result.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class FriendFeedFragmentSupplier implements Function0 {
    // Selects which fragment callback this instance dispatches to.
    public final int caseId;
    public final FriendFeedFragment fragment;

    public FriendFeedFragmentSupplier(FriendFeedFragment friendFeedFragment, int i) {
        this.caseId = i;
        this.fragment = friendFeedFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        FriendFeedFragment friendFeedFragment = this.fragment;
        // Id 0 runs the first action; 1 and any other value run the second.
        switch (i) {
            case 0:
                return FriendFeedFragment.bindViewModelFirstAction(friendFeedFragment);
            default:
                return FriendFeedFragment.bindViewModelSecondAction(friendFeedFragment);
        }
    }
}
