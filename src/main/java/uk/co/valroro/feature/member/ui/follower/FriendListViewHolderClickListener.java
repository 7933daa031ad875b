/*
 * Click listener that forwards a tap to one of two static FriendListViewHolder handlers, passing
 * the holder, a two-argument callback and the tapped view. The id set at construction picks the
 * handler.
 */
package uk.co.valroro.feature.member.ui.follower;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class FriendListViewHolderClickListener implements View.OnClickListener {
    public final int id;
    public final Function2 function;
    public final FriendListViewHolder holder;

    public FriendListViewHolderClickListener(FriendListViewHolder friendListViewHolder, Function2 function2, int i) {
        this.id = i;
        this.holder = friendListViewHolder;
        this.function = function2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 selects the first handler. Every other value, not only 1, falls through to the
        // second.
        switch (this.id) {
            case 0:
                FriendListViewHolder.bind$lambda$3$lambda$2(this.holder, this.function, view);
                return;
            default:
                FriendListViewHolder.bind$lambda$5$lambda$4(this.holder, this.function, view);
                return;
        }
    }
}
