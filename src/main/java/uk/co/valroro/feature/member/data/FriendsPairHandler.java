/*
 * Binds an EndlessListManager and a FriendsAndFollowingsRepository to one of two static steps that
 * take a Kotlin Pair, so they can be passed as a single-argument function. Variant 0 appends a
 * page of friends, and any other variant replaces it; the step's return value is passed back
 * unchanged.
 */
package uk.co.valroro.feature.member.data;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessListManager;

public final class FriendsPairHandler implements Function1 {
    public final int variant;
    public final EndlessListManager listManager;
    public final FriendsAndFollowingsRepository repository;

    public FriendsPairHandler(EndlessListManager endlessListManager, FriendsAndFollowingsRepository friendsAndFollowingsRepository, int i) {
        this.variant = i;
        this.listManager = endlessListManager;
        this.repository = friendsAndFollowingsRepository;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return FriendsAndFollowingsRepository.appendFriendsPage(this.listManager, this.repository, (Pair) obj);
            default:
                return FriendsAndFollowingsRepository.replaceFriendsPage(this.listManager, this.repository, (Pair) obj);
        }
    }
}
