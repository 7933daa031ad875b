/*
 * Adapts nine GroupFeedPresenter static handlers to Kotlin's one-argument function type. Each
 * handler receives the captured presenter first and the invoke argument, cast to its parameter
 * type, second. The kind passed at construction fixes the handler. The argument types covered are
 * the members-card and request-membership widgets, a LoadStateAdapterFactory, PagingData, a
 * String, and the join, leave, cancel-join and refresh event types.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.paging.PagingData;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel;
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;

public final class GroupFeedPresenterDispatcher implements Function1 {
    public final int kind;
    public final GroupFeedPresenter presenter;

    public GroupFeedPresenterDispatcher(GroupFeedPresenter groupFeedPresenter, int i) {
        this.kind = i;
        this.presenter = groupFeedPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 7 are explicit, and 8 or any other value reaches onRefresh. A wrong kind
        // therefore shows up as a ClassCastException unless the argument happens to be an
        // InAppEventViewModel.OnRefresh.
        switch (this.kind) {
            case 0:
                return GroupFeedPresenter.onMembersCardBound(this.presenter, (MembersCardWidget) obj);
            case 1:
                return GroupFeedPresenter.buildWallAdapter(this.presenter, (LoadStateAdapterFactory) obj);
            case 2:
                // PagingData is cast without a type argument, so its item type is not checked
                // here, and a mismatch would surface only where items are read.
                return GroupFeedPresenter.onPagingDataChanged(this.presenter, (PagingData) obj);
            case 3:
                return GroupFeedPresenter.onPostClicked(this.presenter, (String) obj);
            case 4:
                return GroupFeedPresenter.onRequestMembershipBound(this.presenter, (GroupRequestMembershipWallWidget) obj);
            case 5:
                return GroupFeedPresenter.onCancelJoinRequest(this.presenter, (GroupFeedViewModel.OnCancelJoinGroupRequest) obj);
            case 6:
                return GroupFeedPresenter.onLeaveGroupRequest(this.presenter, (GroupFeedViewModel.OnLeaveGroupRequest) obj);
            case 7:
                return GroupFeedPresenter.onJoinRequest(this.presenter, (GroupFeedViewModel.OnJoinGroupRequest) obj);
            default:
                return GroupFeedPresenter.onRefresh(this.presenter, (InAppEventViewModel.OnRefresh) obj);
        }
    }
}
