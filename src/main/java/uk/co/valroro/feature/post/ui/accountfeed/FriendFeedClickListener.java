/*
 * Sends view clicks to one of six FriendFeedFragment handlers, chosen by an integer id set once at
 * construction. They cover accepting a pending request, view-created and init-views clicks, the
 * header panel, membership state and friend options.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.View;

public final class FriendFeedClickListener implements View.OnClickListener {
    // Selects which fragment click handler this instance dispatches to.
    public final int caseId;
    public final FriendFeedFragment fragment;

    public FriendFeedClickListener(FriendFeedFragment friendFeedFragment, int i) {
        this.caseId = i;
        this.fragment = friendFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        FriendFeedFragment friendFeedFragment = this.fragment;
        // Ids 0 to 4 map one to one, while 5 and any out-of-range id open friend options. An id
        // that is too large therefore never fails; it just runs that handler.
        switch (i) {
            case 0:
                FriendFeedFragment.onAcceptPendingRequestClicked(friendFeedFragment, view);
                return;
            case 1:
                FriendFeedFragment.onViewCreatedClicked(friendFeedFragment, view);
                return;
            case 2:
                FriendFeedFragment.onHeaderPanelClicked(friendFeedFragment, view);
                return;
            case 3:
                FriendFeedFragment.onMembershipStateClicked(friendFeedFragment, view);
                return;
            case 4:
                FriendFeedFragment.onInitViewsClicked(friendFeedFragment, view);
                return;
            default:
                FriendFeedFragment.onFriendOptionsClicked(friendFeedFragment, view);
                return;
        }
    }
}
