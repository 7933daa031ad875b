/*
 * Wraps one of two no-argument GroupFeedPresenter actions as a Kotlin Function0. The header
 * adapter and presenter are captured at construction and passed, adapter first, every time invoke
 * runs.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

public final class GroupFeedHeaderPresenterSupplier implements Function0 {
    public final int kind;
    public final GroupFeedHeaderAdapter adapter;
    public final GroupFeedPresenter presenter;

    public GroupFeedHeaderPresenterSupplier(GroupFeedHeaderAdapter groupFeedHeaderAdapter, GroupFeedPresenter groupFeedPresenter, int i) {
        this.kind = i;
        this.adapter = groupFeedHeaderAdapter;
        this.presenter = groupFeedPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 calls hideSchedulePosts, and every other value, not just 1, calls
        // onRefreshHeader.
        switch (this.kind) {
            case 0:
                return GroupFeedPresenter.hideSchedulePosts(this.adapter, this.presenter);
            default:
                return GroupFeedPresenter.onRefreshHeader(this.adapter, this.presenter);
        }
    }
}
