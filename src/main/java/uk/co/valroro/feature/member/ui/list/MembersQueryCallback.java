/*
 * Carries a query string alongside the view model, so a page loaded for that query reaches the
 * view model together with the query that produced it. Index 0 hands the page to
 * onAppendRequestsPage, and any other index hands it to onPostRequestsPage. Both receive the
 * captured query as their second argument.
 */
package uk.co.valroro.feature.member.ui.list;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage;

/**
 * Forwards a page loaded for a query to the view model, selected by the case index.
 */
public final class MembersQueryCallback implements Function1 {
    public final int caseIndex;
    public final String query;
    public final MembersFragmentVM viewModel;

    public MembersQueryCallback(MembersFragmentVM membersFragmentVM, String str, int i) {
        this.caseIndex = i;
        this.viewModel = membersFragmentVM;
        this.query = str;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = this.query;
        MembersFragmentVM membersFragmentVM = this.viewModel;
        switch (this.caseIndex) {
            case 0:
                return MembersFragmentVM.onAppendRequestsPage(membersFragmentVM, str, (ListWithNextPage) obj);
            default:
                return MembersFragmentVM.onPostRequestsPage(membersFragmentVM, str, (ListWithNextPage) obj);
        }
    }
}
