/*
 * Adapts GroupInfoFragment's static helpers to a one-argument Kotlin function. switchIndex, fixed
 * at construction, picks the helper. Each call casts the argument to the type that helper takes
 * and returns the helper's result unchanged.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.design.member.MembersGroupView;

public final class GroupInfoFragmentFunction1 implements Function1 {
    public final int switchIndex;
    public final GroupInfoFragment fragment;

    public GroupInfoFragmentFunction1(GroupInfoFragment groupInfoFragment, int i) {
        this.switchIndex = i;
        this.fragment = groupInfoFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The expected argument type depends on the index: 0 takes a Boolean, 1 to 3 take a
        // MemberGroup, and 4, 5 and any other value take a MembersGroupView.Cell. Passing any
        // other type throws ClassCastException.
        switch (this.switchIndex) {
            case 0:
                return GroupInfoFragment.onGroupChanged$lambda$12(this.fragment, (Boolean) obj);
            case 1:
                return GroupInfoFragment.onViewCreated$lambda$6(this.fragment, (MemberGroup) obj);
            case 2:
                return GroupInfoFragment.onViewCreated$lambda$9(this.fragment, (MemberGroup) obj);
            case 3:
                return GroupInfoFragment.onViewCreated$lambda$3(this.fragment, (MemberGroup) obj);
            case 4:
                return GroupInfoFragment.onViewCreated$lambda$18(this.fragment, (MembersGroupView.Cell) obj);
            case 5:
                return GroupInfoFragment.onViewCreated$lambda$20(this.fragment, (MembersGroupView.Cell) obj);
            // Any index outside 0 to 5, for example 6 or -1, lands here and calls
            // onViewCreated$lambda$16.
            default:
                return GroupInfoFragment.onViewCreated$lambda$16(this.fragment, (MembersGroupView.Cell) obj);
        }
    }
}
