/*
 * Zero-argument function bound to a FriendListViewHolder. Its id picks which of six static
 * FriendListViewHolder methods invoke calls, and invoke returns that method's result.
 */
package uk.co.valroro.feature.member.ui.follower;

import kotlin.jvm.functions.Function0;

public final class FriendListViewHolderSupplier implements Function0 {
    public final int id;
    public final FriendListViewHolder holder;

    public FriendListViewHolderSupplier(FriendListViewHolder holder, int i) {
        this.id = i;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 4 map to fixed methods. Any other id, including negative ones or ids above 5,
        // returns the progressBar method's result.
        switch (this.id) {
            case 0:
                return FriendListViewHolder.nameText_delegate$lambda$11(this.holder);
            case 1:
                return FriendListViewHolder.avatar_delegate$lambda$7(this.holder);
            case 2:
                return FriendListViewHolder.container_delegate$lambda$9(this.holder);
            case 3:
                return FriendListViewHolder.actionText_delegate$lambda$5(this.holder);
            case 4:
                return FriendListViewHolder.statusText_delegate$lambda$15(this.holder);
            default:
                return FriendListViewHolder.progressBar_delegate$lambda$13(this.holder);
        }
    }
}
