/*
 * Routes a loaded result to one of nine static MembersFragmentVM handlers, so one class can stand
 * in for several one-argument callbacks that act on the same captured view model. The index is set
 * once in the constructor. invoke casts the argument to ListWithNextPage in every case except 4,
 * which expects a Boolean, so each index must be paired with a source that emits the matching
 * type.
 */
package uk.co.valroro.feature.member.ui.list;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage;

/**
 * Forwards a result to one of the view model's page handlers, selected by the case index.
 */
public final class MembersPageCallback implements Function1 {
    public final int caseIndex;
    public final MembersFragmentVM viewModel;

    public MembersPageCallback(MembersFragmentVM membersFragmentVM, int i) {
        this.caseIndex = i;
        this.viewModel = membersFragmentVM;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        MembersFragmentVM membersFragmentVM = this.viewModel;
        switch (i) {
            case 0:
                return MembersFragmentVM.onSetFriendsListValue(membersFragmentVM, (ListWithNextPage) obj);
            case 1:
                return MembersFragmentVM.onPostFriendsPage(membersFragmentVM, (ListWithNextPage) obj);
            case 2:
                return MembersFragmentVM.onMergeFriendsPage(membersFragmentVM, (ListWithNextPage) obj);
            case 3:
                return MembersFragmentVM.onSetFriendsPage(membersFragmentVM, (ListWithNextPage) obj);
            case 4:
                // A non-Boolean argument here causes a ClassCastException, and a null is passed
                // through to the handler unchanged.
                return MembersFragmentVM.onCreateMemberEntries(membersFragmentVM, (Boolean) obj);
            case 5:
                return MembersFragmentVM.onSetFriendsPageResult(membersFragmentVM, (ListWithNextPage) obj);
            case 6:
                return MembersFragmentVM.onSetFriendsListResult(membersFragmentVM, (ListWithNextPage) obj);
            case 7:
                return MembersFragmentVM.onSetFriendsList(membersFragmentVM, (ListWithNextPage) obj);
            // Any index other than 0 to 7, including 8 or a negative value, ends up in
            // onAppendFriendsPage.
            default:
                return MembersFragmentVM.onAppendFriendsPage(membersFragmentVM, (ListWithNextPage) obj);
        }
    }
}
