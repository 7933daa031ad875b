/*
 * Adapts GroupInfoViewModel's static result and error helpers to a one-argument Kotlin function.
 * switchIndex picks the helper, and the argument is cast to that helper's type.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.domain.Group;

public final class GroupInfoViewModelGroupFunction1 implements Function1 {
    public final int switchIndex;
    public final GroupInfoViewModel viewModel;

    public GroupInfoViewModelGroupFunction1(GroupInfoViewModel groupInfoViewModel, int i) {
        this.switchIndex = i;
        this.viewModel = groupInfoViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The expected argument depends on the index: 0 to 2 take a MemberGroup, 3 and the default
        // take a Group, and 4 takes a Throwable. A mismatched argument throws ClassCastException.
        switch (this.switchIndex) {
            case 0:
                return GroupInfoViewModel.onNewMembersResult$lambda$3(this.viewModel, (MemberGroup) obj);
            case 1:
                return GroupInfoViewModel.onMembersResult$lambda$4(this.viewModel, (MemberGroup) obj);
            case 2:
                return GroupInfoViewModel.onAdminsLoadedResult$lambda$5(this.viewModel, (MemberGroup) obj);
            case 3:
                return GroupInfoViewModel.setGroupResult$lambda$7(this.viewModel, (Group) obj);
            case 4:
                return GroupInfoViewModel.onGroupLoadError$lambda$9(this.viewModel, (Throwable) obj);
            // Any index other than 0 to 4, for example 5, calls onGroupLoadedResult$lambda$10.
            default:
                return GroupInfoViewModel.onGroupLoadedResult$lambda$10(this.viewModel, (Group) obj);
        }
    }
}
