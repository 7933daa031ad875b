/*
 * Routes one callback result back into GroupFeedPresenter together with the header adapter and
 * presenter captured at construction. The constructor used decides the target. Adapter-first gives
 * kind 1, which calls onDeleteDialogDismissed with a DialogInterface. Presenter-first gives kind
 * 0, which calls onGroupHeaderResult with a kotlin Result.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import android.content.DialogInterface;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public final class GroupFeedDialogResultHandler implements Function1 {
    public final int kind;
    public final GroupFeedHeaderAdapter adapter;
    public final GroupFeedPresenter presenter;

    /**
     * Only the argument order tells the two constructors apart, so swapping the arguments at a
     * call site changes which handler invoke reaches.
     */
    public GroupFeedDialogResultHandler(GroupFeedHeaderAdapter groupFeedHeaderAdapter, GroupFeedPresenter groupFeedPresenter) {
        this.kind = 1;
        this.adapter = groupFeedHeaderAdapter;
        this.presenter = groupFeedPresenter;
    }

    public GroupFeedDialogResultHandler(GroupFeedPresenter groupFeedPresenter, GroupFeedHeaderAdapter groupFeedHeaderAdapter) {
        this.kind = 0;
        this.presenter = groupFeedPresenter;
        this.adapter = groupFeedHeaderAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only the two constructors set kind, and they set only 0 or 1, so the default branch here
        // means kind 1.
        switch (this.kind) {
            case 0:
                return GroupFeedPresenter.onGroupHeaderResult(this.presenter, this.adapter, (Result) obj);
            default:
                return GroupFeedPresenter.onDeleteDialogDismissed(this.adapter, this.presenter, (DialogInterface) obj);
        }
    }
}
