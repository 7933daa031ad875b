/*
 * Routes Function1 callbacks back into MembersDirectoryFragment. The id fixed at construction
 * selects which static handler on the fragment receives the stored fragment together with the
 * incoming value. That value is cast to a List, a SingleUseEvent or a MemberDirectoryListItem,
 * whichever the handler expects.
 */
package uk.co.valroro.feature.member.ui.directory;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent;

public final class MembersDirectoryFragmentCallback implements Function1 {
    public final int id;
    public final MembersDirectoryFragment fragment;

    public MembersDirectoryFragmentCallback(MembersDirectoryFragment membersDirectoryFragment, int id) {
        this.id = id;
        this.fragment = membersDirectoryFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id = this.id;
        MembersDirectoryFragment membersDirectoryFragment = this.fragment;
        switch (id) {
            case 0:
                return MembersDirectoryFragment.submitMembers(membersDirectoryFragment, (List) obj);
            case 1:
                return MembersDirectoryFragment.handleProfileEvent(membersDirectoryFragment, (SingleUseEvent) obj);
            case 2:
                return MembersDirectoryFragment.handleNavigateEvent(membersDirectoryFragment, (SingleUseEvent) obj);
            case 3:
                return MembersDirectoryFragment.handleItemSelected(membersDirectoryFragment, (MemberDirectoryListItem) obj);
            // Ids 3 and up all take a MemberDirectoryListItem, but only id 3 goes to
            // handleItemSelected. Id 4 or any other id goes to handleMemberClick.
            default:
                return MembersDirectoryFragment.handleMemberClick(membersDirectoryFragment, (MemberDirectoryListItem) obj);
        }
    }
}
