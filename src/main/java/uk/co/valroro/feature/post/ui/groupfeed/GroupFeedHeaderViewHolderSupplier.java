/*
 * Turns two drawable lookups on GroupFeedHeaderAdapter.ViewHolder into Function0 callbacks. The
 * index fixed at construction picks which static bridge invoke calls with the stored holder, and
 * the bridge's result is returned as is.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

/* Routes a no-argument callback to the GroupFeedHeaderAdapter.ViewHolder handler selected by index. */
public final class GroupFeedHeaderViewHolderSupplier implements Function0 {
    public final int index;
    public final GroupFeedHeaderAdapter.ViewHolder holder;

    public GroupFeedHeaderViewHolderSupplier(GroupFeedHeaderAdapter.ViewHolder viewHolder, int index) {
        this.index = index;
        this.holder = viewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return GroupFeedHeaderAdapter.ViewHolder.themedDrawableBridge$lambda$0(this.holder);
            // Any index other than 0 uses the placeholder bridge.
            default:
                return GroupFeedHeaderAdapter.ViewHolder.placeholderDrawableBridge$lambda$2(this.holder);
        }
    }
}
