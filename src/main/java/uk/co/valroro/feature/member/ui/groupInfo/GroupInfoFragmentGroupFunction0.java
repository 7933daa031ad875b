/*
 * Binds a fragment and a MemberGroup, both captured at construction, into a no-argument Kotlin
 * function. switchIndex 0 calls onViewCreated$lambda$4, and any other value calls
 * onViewCreated$lambda$10.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import kotlin.jvm.functions.Function0;

public final class GroupInfoFragmentGroupFunction0 implements Function0 {
    /**
     * Every invoke passes this same MemberGroup instance; nothing here reassigns it.
     */
    public final MemberGroup group;
    public final int switchIndex;
    public final GroupInfoFragment fragment;

    public GroupInfoFragmentGroupFunction0(GroupInfoFragment groupInfoFragment, MemberGroup memberGroup, int i) {
        this.switchIndex = i;
        this.fragment = groupInfoFragment;
        this.group = memberGroup;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                return GroupInfoFragment.onViewCreated$lambda$4(this.fragment, this.group);
            default:
                return GroupInfoFragment.onViewCreated$lambda$10(this.fragment, this.group);
        }
    }
}
