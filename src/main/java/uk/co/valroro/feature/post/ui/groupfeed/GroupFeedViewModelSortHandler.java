/*
 * Captures a GroupFeedViewModel and a Group, so that a later sort selection, wall-type selection
 * or loaded page can be handed to the view model together with that group. Kind 0 expects a
 * SortType, kind 1 a WallType, and any other kind a Page.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.post.domain.SortType;
import uk.co.valroro.feature.post.domain.WallType;
import uk.co.valroro.lib.pagination.domain.Page;

public final class GroupFeedViewModelSortHandler implements Function1 {
    public final int kind;
    public final GroupFeedViewModel viewModel;
    public final Group group;

    /**
     * The group reference is fixed here, so this handler keeps passing that same group on every
     * call, whatever group the view model holds later.
     */
    public GroupFeedViewModelSortHandler(GroupFeedViewModel groupFeedViewModel, Group group, int i) {
        this.kind = i;
        this.viewModel = groupFeedViewModel;
        this.group = group;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Group group = this.group;
        GroupFeedViewModel groupFeedViewModel = this.viewModel;
        switch (i) {
            case 0:
                return GroupFeedViewModel.onSortTypeSelected(groupFeedViewModel, group, (SortType) obj);
            case 1:
                // Unlike the other two targets, onWallTypeSelected takes the group before the view
                // model.
                return GroupFeedViewModel.onWallTypeSelected(group, groupFeedViewModel, (WallType) obj);
            default:
                return GroupFeedViewModel.onPageLoaded(groupFeedViewModel, group, (Page) obj);
        }
    }
}
