/*
 * Binds a FriendFeedFragment and a Friend into a zero-argument function that runs one of two
 * bind-header actions for that friend.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.account.domain.Friend;

public final class FriendFeedItemSupplier implements Function0 {
    // Selects which fragment callback this instance dispatches to.
    public final int caseId;
    public final FriendFeedFragment fragment;
    /**
     * Passed unchanged to whichever action runs, and the same reference is used on every invoke.
     */
    public final Friend friend;

    public FriendFeedItemSupplier(FriendFeedFragment friendFeedFragment, Friend friend, int i) {
        this.caseId = i;
        this.fragment = friendFeedFragment;
        this.friend = friend;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        FriendFeedFragment friendFeedFragment = this.fragment;
        Friend friend = this.friend;
        // Id 0 runs bindHeaderFirstAction; every other id runs the second action.
        switch (i) {
            case 0:
                return FriendFeedFragment.bindHeaderFirstAction(friendFeedFragment, friend);
            default:
                return FriendFeedFragment.bindHeaderSecondAction(friendFeedFragment, friend);
        }
    }
}
