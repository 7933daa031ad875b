/*
 * One-argument function bound to a FriendsListFragment. It casts its argument and hands it to one
 * of four static fragment callbacks chosen by id: ids 0 and 1 take an EndlessList, and the others
 * take a kotlin Result.
 */
package uk.co.valroro.feature.member.ui.follower;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;

public final class FriendsListFragmentFunction implements Function1 {
    public final int id;
    public final FriendsListFragment fragment;

    public FriendsListFragmentFunction(FriendsListFragment friendsListFragment, int i) {
        this.id = i;
        this.fragment = friendsListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast happens before the call, so an argument of the wrong type for the id throws
        // ClassCastException. Every id above 2 reaches the last Result callback.
        switch (this.id) {
            case 0:
                return FriendsListFragment.onViewCreated$lambda$1(this.fragment, (EndlessList) obj);
            case 1:
                return FriendsListFragment.onViewCreated$lambda$11(this.fragment, (EndlessList) obj);
            case 2:
                return FriendsListFragment.onViewCreated$lambda$12(this.fragment, (Result) obj);
            default:
                return FriendsListFragment.onViewCreated$lambda$4(this.fragment, (Result) obj);
        }
    }
}
