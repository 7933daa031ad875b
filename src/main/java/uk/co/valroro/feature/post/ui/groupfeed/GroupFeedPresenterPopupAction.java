/*
 * Captures a popup item, a Context, the header adapter and the presenter, so that a later view
 * callback can reach GroupFeedPresenter with all four. The item-first constructor sets kind 0 and
 * expects a clicked View for showHeaderMenu. The adapter-first constructor sets kind 1 and expects
 * a header view holder for bindHeaderViewHolder. Both targets take the same four captured values,
 * but in different orders.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.design.popup.ThemedPopupMenu;

public final class GroupFeedPresenterPopupAction implements Function1 {
    public final int kind;
    public final GroupFeedHeaderAdapter adapter;
    public final GroupFeedPresenter presenter;
    public final ThemedPopupMenu.Item item;
    public final Context context;

    /**
     * Parameter order alone selects this constructor and kind 1; a call that passes the item first
     * resolves to the other constructor.
     */
    public GroupFeedPresenterPopupAction(GroupFeedHeaderAdapter groupFeedHeaderAdapter, GroupFeedPresenter groupFeedPresenter, ThemedPopupMenu.Item item, Context context) {
        this.kind = 1;
        this.adapter = groupFeedHeaderAdapter;
        this.presenter = groupFeedPresenter;
        this.item = item;
        this.context = context;
    }

    public GroupFeedPresenterPopupAction(ThemedPopupMenu.Item item, GroupFeedPresenter groupFeedPresenter, Context context, GroupFeedHeaderAdapter groupFeedHeaderAdapter) {
        this.kind = 0;
        this.item = item;
        this.presenter = groupFeedPresenter;
        this.context = context;
        this.adapter = groupFeedHeaderAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must suit the kind, a View for kind 0 and a
        // GroupFeedHeaderAdapter.ViewHolder otherwise, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return GroupFeedPresenter.showHeaderMenu(this.item, this.presenter, this.context, this.adapter, (View) obj);
            default:
                return GroupFeedPresenter.bindHeaderViewHolder(this.adapter, this.presenter, this.item, this.context, (GroupFeedHeaderAdapter.ViewHolder) obj);
        }
    }
}
