/*
 * Forwards a click on a group-feed header view holder to one of three static handlers on
 * GroupFeedHeaderAdapter.ViewHolder. The handler is chosen by the kind given at construction, and
 * it receives both the held view holder and the clicked view.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import android.view.View;

public final class GroupFeedHeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final GroupFeedHeaderAdapter.ViewHolder holder;

    public GroupFeedHeaderClickListener(GroupFeedHeaderAdapter.ViewHolder viewHolder, int i) {
        this.kind = i;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 and 1 are explicit, and 2 or any other value reaches membershipClickBridge, so
        // an unexpected kind still produces a click action rather than none.
        switch (this.kind) {
            case 0:
                GroupFeedHeaderAdapter.ViewHolder.joinClickBridge(this.holder, view);
                return;
            case 1:
                GroupFeedHeaderAdapter.ViewHolder.cancelClickBridge(this.holder, view);
                return;
            default:
                GroupFeedHeaderAdapter.ViewHolder.membershipClickBridge(this.holder, view);
                return;
        }
    }
}
