package uk.co.valroro.feature.member.ui.groupInfo;

import kotlin.jvm.functions.Function0;

/**
 * switchIndex picks the callback: 0 and 1 map to their cases, and every other value runs
 * refreshFilters$lambda$14.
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
                return GroupInfoFragment.onViewCreated$lambda$11(this.fragment);
            case 1:
                return GroupInfoFragment.openAllMembers$lambda$15(this.fragment);
            default:
                return GroupInfoFragment.refreshFilters$lambda$14(this.fragment);
        }
    }
}
