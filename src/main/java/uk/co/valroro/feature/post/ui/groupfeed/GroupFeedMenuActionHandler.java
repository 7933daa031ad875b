/*
 * Binds a Context, the header adapter and the presenter to one of two GroupFeedPresenter
 * callbacks, so the caller supplies only the remaining argument. The constructor used fixes the
 * kind. Presenter-first gives 0, which expects a ThemedPopupMenu.Item for showDeleteConfirmation.
 * Context-first gives 1, which expects a MessageDialogBuilder for configureLeaveDialog.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.design.popup.ThemedPopupMenu;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class GroupFeedMenuActionHandler implements Function1 {
    public final int kind;
    public final Context context;
    public final GroupFeedHeaderAdapter adapter;
    public final GroupFeedPresenter presenter;

    public GroupFeedMenuActionHandler(Context context, GroupFeedHeaderAdapter groupFeedHeaderAdapter, GroupFeedPresenter groupFeedPresenter) {
        this.kind = 1;
        this.context = context;
        this.adapter = groupFeedHeaderAdapter;
        this.presenter = groupFeedPresenter;
    }

    public GroupFeedMenuActionHandler(GroupFeedPresenter groupFeedPresenter, Context context, GroupFeedHeaderAdapter groupFeedHeaderAdapter) {
        this.kind = 0;
        this.presenter = groupFeedPresenter;
        this.context = context;
        this.adapter = groupFeedHeaderAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The invoke argument must match the kind: passing a dialog builder to a kind 0 instance
        // fails at the cast with ClassCastException. Each target receives the captured values in
        // its own parameter order, and the two orders differ.
        switch (this.kind) {
            case 0:
                return GroupFeedPresenter.showDeleteConfirmation(this.adapter, this.presenter, (ThemedPopupMenu.Item) obj, this.context);
            default:
                return GroupFeedPresenter.configureLeaveDialog(this.context, this.adapter, this.presenter, (MessageDialogBuilder) obj);
        }
    }
}
