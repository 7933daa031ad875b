/*
 * Routes single-argument callbacks to FriendFeedViewModel's static handlers by a case id, across
 * nineteen branches. Some handle results: a fetched or observed Friend, user-field steps, a
 * conversation, friend request outcomes and badges. The rest are error hooks that receive a
 * Throwable for menu items, schema data sources, friend requests, reporting, sharing, unfriending
 * and fetching. Each branch casts the argument and returns the handler's result.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.BadgesResponse;
import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.message.data.Conversation;

public final class FriendFeedViewModelFunction implements Function1 {
    // Selects which view model callback this instance dispatches to.
    public final int caseId;
    public final FriendFeedViewModel viewModel;

    public FriendFeedViewModelFunction(FriendFeedViewModel friendFeedViewModel, int i) {
        this.caseId = i;
        this.viewModel = friendFeedViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        FriendFeedViewModel friendFeedViewModel = this.viewModel;
        // Eleven ids take a Throwable (1, 4, 5, 6, 8, 10, 11, 12, 13, 16, 17) and five take a
        // Friend (0, 2, 7, 9, 15). Picking another id of the same type casts cleanly and silently
        // calls a different handler.
        switch (i) {
            case 0:
                return FriendFeedViewModel.onFriendFetched(friendFeedViewModel, (Friend) obj);
            case 1:
                return FriendFeedViewModel.onFetchMenuItemsError(friendFeedViewModel, (Throwable) obj);
            case 2:
                // The user-field steps are numbered out of order: id 7 feeds the first step and id
                // 2 the second.
                return FriendFeedViewModel.onFetchUserFieldsSecondStep(friendFeedViewModel, (Friend) obj);
            case 3:
                return FriendFeedViewModel.onConversationObserved(friendFeedViewModel, (Conversation) obj);
            case 4:
                return FriendFeedViewModel.onSchemaDataSourceError(friendFeedViewModel, (Throwable) obj);
            case 5:
                return FriendFeedViewModel.onPrimaryFriendRequestCtaError(friendFeedViewModel, (Throwable) obj);
            case 6:
                return FriendFeedViewModel.onReportUserError(friendFeedViewModel, (Throwable) obj);
            case 7:
                return FriendFeedViewModel.onFetchUserFieldsFirstStep(friendFeedViewModel, (Friend) obj);
            case 8:
                return FriendFeedViewModel.onFetchFriendError(friendFeedViewModel, (Throwable) obj);
            case 9:
                return FriendFeedViewModel.onPrimaryFriendRequestCtaResult(friendFeedViewModel, (Friend) obj);
            case 10:
                return FriendFeedViewModel.onShareUserError(friendFeedViewModel, (Throwable) obj);
            case 11:
                return FriendFeedViewModel.onSchemaDataSourceLoadError(friendFeedViewModel, (Throwable) obj);
            case 12:
                return FriendFeedViewModel.onSecondaryFriendRequestCtaError(friendFeedViewModel, (Throwable) obj);
            case 13:
                return FriendFeedViewModel.onUnfriendError(friendFeedViewModel, (Throwable) obj);
            case 14:
                return FriendFeedViewModel.onConversationUpdated(friendFeedViewModel, (Conversation) obj);
            case 15:
                return FriendFeedViewModel.onFriendObserved(friendFeedViewModel, (Friend) obj);
            case 16:
                return FriendFeedViewModel.handleFriendRequestError(friendFeedViewModel, (Throwable) obj);
            case 17:
                return FriendFeedViewModel.onSendFriendRequestError(friendFeedViewModel, (Throwable) obj);
            // Id 18 and any value outside 0 to 17 reach onBadgesFetched and need a BadgesResponse.
            default:
                return FriendFeedViewModel.onBadgesFetched(friendFeedViewModel, (BadgesResponse) obj);
        }
    }
}
