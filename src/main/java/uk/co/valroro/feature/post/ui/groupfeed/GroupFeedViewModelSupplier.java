/*
 * Exposes one of six completion callbacks on GroupFeedViewModel as a Kotlin Function0, each called
 * with only the captured view model. Kinds 0 to 4 select the join, leave, cancel-join,
 * membership-request and group-delete completions. Kind 5, and any other value, selects
 * onRefreshComplete.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

public final class GroupFeedViewModelSupplier implements Function0 {
    public final int kind;
    public final GroupFeedViewModel viewModel;

    public GroupFeedViewModelSupplier(GroupFeedViewModel groupFeedViewModel, int i) {
        this.kind = i;
        this.viewModel = groupFeedViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GroupFeedViewModel.onJoinGroupComplete(this.viewModel);
            case 1:
                return GroupFeedViewModel.onLeaveGroupComplete(this.viewModel);
            case 2:
                return GroupFeedViewModel.onCancelJoinRequestComplete(this.viewModel);
            case 3:
                return GroupFeedViewModel.onMembershipRequestComplete(this.viewModel);
            case 4:
                return GroupFeedViewModel.onGroupDeleteComplete(this.viewModel);
            default:
                return GroupFeedViewModel.onRefreshComplete(this.viewModel);
        }
    }
}
