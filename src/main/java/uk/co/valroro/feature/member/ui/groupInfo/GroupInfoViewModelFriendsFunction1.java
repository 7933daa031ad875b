/*
 * Wraps a GroupInfoViewModel and a String, both captured at construction, into a Kotlin function
 * of a FriendsWithTotalCount. switchIndex 0 calls onMembersResult$lambda$2, 1 calls
 * onNewMembersResult$lambda$1, and any other value calls onAdminsLoadedResult$lambda$0.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.domain.FriendsWithTotalCount;

public final class GroupInfoViewModelFriendsFunction1 implements Function1 {
    public final int switchIndex;
    public final String value;
    public final GroupInfoViewModel viewModel;

    public GroupInfoViewModelFriendsFunction1(GroupInfoViewModel groupInfoViewModel, String str, int i) {
        this.switchIndex = i;
        this.viewModel = groupInfoViewModel;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts the argument to FriendsWithTotalCount and passes the captured string
        // through unchanged. An argument of another type throws ClassCastException.
        switch (this.switchIndex) {
            case 0:
                return GroupInfoViewModel.onMembersResult$lambda$2(this.viewModel, this.value, (FriendsWithTotalCount) obj);
            case 1:
                return GroupInfoViewModel.onNewMembersResult$lambda$1(this.viewModel, this.value, (FriendsWithTotalCount) obj);
            default:
                return GroupInfoViewModel.onAdminsLoadedResult$lambda$0(this.viewModel, this.value, (FriendsWithTotalCount) obj);
        }
    }
}
