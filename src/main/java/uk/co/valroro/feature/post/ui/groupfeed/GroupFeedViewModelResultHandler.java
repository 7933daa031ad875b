/*
 * Binds a GroupFeedViewModel to one of thirteen static result or error handlers, so each can be
 * passed where a Kotlin one-argument function is expected. The kind given at construction picks
 * the handler. invoke passes the captured view model first and the argument, cast to that
 * handler's type, second. The accepted argument types are String, Group, Throwable,
 * FriendsWithTotalCount and Boolean, each tied to particular kinds.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.domain.FriendsWithTotalCount;
import uk.co.valroro.feature.group.domain.Group;

public final class GroupFeedViewModelResultHandler implements Function1 {
    public final int kind;
    public final GroupFeedViewModel viewModel;

    public GroupFeedViewModelResultHandler(GroupFeedViewModel groupFeedViewModel, int i) {
        this.kind = i;
        this.viewModel = groupFeedViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        GroupFeedViewModel groupFeedViewModel = this.viewModel;
        // Several kinds share an argument type, so a wrong kind with the right type is not caught
        // here. Kinds 0, 3, 6 and 10 all accept a String, and kinds 4, 5, 7, 8 and 11 all accept a
        // Throwable.
        switch (i) {
            case 0:
                return GroupFeedViewModel.handleJoinMessage(groupFeedViewModel, (String) obj);
            case 1:
                return GroupFeedViewModel.onFriendsLoaded(groupFeedViewModel, (FriendsWithTotalCount) obj);
            case 2:
                return GroupFeedViewModel.onGroupLoaded(groupFeedViewModel, (Group) obj);
            case 3:
                return GroupFeedViewModel.handleLeaveMessage(groupFeedViewModel, (String) obj);
            case 4:
                return GroupFeedViewModel.onJoinGroupError(groupFeedViewModel, (Throwable) obj);
            case 5:
                return GroupFeedViewModel.onLeaveGroupError(groupFeedViewModel, (Throwable) obj);
            case 6:
                return GroupFeedViewModel.handleCancelJoinMessage(groupFeedViewModel, (String) obj);
            case 7:
                return GroupFeedViewModel.onCancelJoinError(groupFeedViewModel, (Throwable) obj);
            case 8:
                return GroupFeedViewModel.onMembershipRequestError(groupFeedViewModel, (Throwable) obj);
            case 9:
                return GroupFeedViewModel.onGroupUpdated(groupFeedViewModel, (Group) obj);
            case 10:
                return GroupFeedViewModel.handleMembershipMessage(groupFeedViewModel, (String) obj);
            case 11:
                return GroupFeedViewModel.onGroupLoadError(groupFeedViewModel, (Throwable) obj);
            // Reached for kind 12 and for any other unlisted value. A null Boolean passes the cast
            // and reaches onToggleResult as null.
            default:
                return GroupFeedViewModel.onToggleResult(groupFeedViewModel, (Boolean) obj);
        }
    }
}
