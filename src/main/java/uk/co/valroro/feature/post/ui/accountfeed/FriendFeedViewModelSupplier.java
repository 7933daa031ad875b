/*
 * Wraps six FriendFeedViewModel actions as zero-argument functions chosen by case id: clearing a
 * badge, creating a paging source, share and unfollow clicks, and friend accepted or shared.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class FriendFeedViewModelSupplier implements Function0 {
    // Selects which view model callback this instance dispatches to.
    public final int caseId;
    public final FriendFeedViewModel viewModel;

    public FriendFeedViewModelSupplier(FriendFeedViewModel friendFeedViewModel, int i) {
        this.caseId = i;
        this.viewModel = friendFeedViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        FriendFeedViewModel friendFeedViewModel = this.viewModel;
        // Ids 0 to 4 are explicit, and 5 and any other value run unfollowClickedAction. Every
        // action takes only the view model, so the id alone decides the behaviour.
        switch (i) {
            case 0:
                return FriendFeedViewModel.clearBadgeAction(friendFeedViewModel);
            case 1:
                return FriendFeedViewModel.createPagingSourceAction(friendFeedViewModel);
            case 2:
                return FriendFeedViewModel.shareClickedAction(friendFeedViewModel);
            case 3:
                return FriendFeedViewModel.friendAcceptedAction(friendFeedViewModel);
            case 4:
                return FriendFeedViewModel.friendSharedAction(friendFeedViewModel);
            default:
                return FriendFeedViewModel.unfollowClickedAction(friendFeedViewModel);
        }
    }
}
