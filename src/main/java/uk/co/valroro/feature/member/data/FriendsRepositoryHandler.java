/*
 * Turns four static FriendsAndFollowingsRepository steps into one Kotlin single-argument function
 * bound to a repository. Variants 0 and 2 take a FriendsDto, while variant 1 and any other value
 * take a Throwable, so one class serves as both mapper and error handler.
 */
package uk.co.valroro.feature.member.data;

import kotlin.jvm.functions.Function1;

public final class FriendsRepositoryHandler implements Function1 {
    public final int variant;
    public final FriendsAndFollowingsRepository repository;

    public FriendsRepositoryHandler(FriendsAndFollowingsRepository friendsAndFollowingsRepository, int i) {
        this.variant = i;
        this.repository = friendsAndFollowingsRepository;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return FriendsAndFollowingsRepository.mapFriendsDto(this.repository, (FriendsDto) obj);
            case 1:
                return FriendsAndFollowingsRepository.onReplaceFriendsError(this.repository, (Throwable) obj);
            case 2:
                return FriendsAndFollowingsRepository.mapFriendsDtoWithFlag(this.repository, (FriendsDto) obj);
            // Passing a FriendsDto to an error variant, or a Throwable to a mapping variant, fails
            // with ClassCastException at the cast.
            default:
                return FriendsAndFollowingsRepository.handleReplaceFriendsError(this.repository, (Throwable) obj);
        }
    }
}
