package uk.co.valroro.feature.member.ui.groupInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * switchIndex picks the callback: 0 runs the admins' "see all" (loadFilters); 1, the end of
 * loadMembers, and every other value, the end of loadFilters, open the members directory.
 */
public final class GroupInfoFragmentFunction0 implements Function0 {
    public final int switchIndex;
    public final GroupInfoFragment fragment;

    public GroupInfoFragmentFunction0(GroupInfoFragment groupInfoFragment, int i) {
        this.switchIndex = i;
        this.fragment = groupInfoFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                this.fragment.loadFilters();
                return Unit.INSTANCE;
            case 1:
                this.fragment.getNavigationHandler().openMembersDirectory();
                return Unit.INSTANCE;
            default:
                this.fragment.getNavigationHandler().openMembersDirectory();
                return Unit.INSTANCE;
        }
    }
}
