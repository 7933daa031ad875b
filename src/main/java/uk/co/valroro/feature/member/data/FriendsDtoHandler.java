/*
 * Binds a FriendsDto to one of two static FriendsAndFollowingsRepository steps so that it can be
 * passed as a Kotlin single-argument function taking a Boolean. Variant 0 maps with the flag, and
 * any other variant replaces with it.
 */
package uk.co.valroro.feature.member.data;

import kotlin.jvm.functions.Function1;

public final class FriendsDtoHandler implements Function1 {
    public final int variant;
    public final FriendsDto friendsDto;

    public FriendsDtoHandler(FriendsDto friendsDto, int i) {
        this.variant = i;
        this.friendsDto = friendsDto;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return FriendsAndFollowingsRepository.mapFriendsWithFlag(this.friendsDto, (Boolean) obj);
            default:
                return FriendsAndFollowingsRepository.replaceFriendsWithFlag(this.friendsDto, (Boolean) obj);
        }
    }
}
