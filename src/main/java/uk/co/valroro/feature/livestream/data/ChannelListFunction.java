/*
 * Kotlin Function1 that binds a list at construction and, on invoke, passes that list and the
 * single argument to one static helper chosen by selector. The helpers pair the list with an
 * account, apply likes, bookmarks, badges or poll votes to wall posts, or open or query PubNub
 * channels. The argument is cast to the type the chosen helper expects, and the helper's result is
 * returned unchanged.
 */
package uk.co.valroro.feature.livestream.data;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.like.data.LikesResponseDto;
import uk.co.valroro.feature.post.data.PostBadgeDto;
import uk.co.valroro.feature.post.data.PostBookmarkedDto;
import uk.co.valroro.feature.post.data.VotesResponseDto;
import uk.co.valroro.feature.post.domain.WallPostsSetMetadata;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;

/**
 * Applies one of several list-taking functions, chosen by the selector.
 */
@SuppressWarnings("unchecked")
public final class ChannelListFunction implements Function1 {
    public final List items;
    public final int selector;

    public ChannelListFunction(int selector, List items) {
        this.selector = selector;
        this.items = items;
    }

    @Override
    public Object invoke(Object o) {
        // Selectors 0 to 5 each have their own case. 6 and every other value, including negatives,
        // fall through to the default queryHereNow call. An argument of the wrong type for the
        // chosen case throws ClassCastException.
        switch (selector) {
            case 0:
                return PubNubGetLiveStreamPresence.pairAccount(items, (Account) o);
            case 1:
                return WallPostsSetMetadata.applyLikesStatic(items, (LikesResponseDto) o);
            case 2:
                return WallPostsSetMetadata.applyBookmarksStatic(items, (PostBookmarkedDto) o);
            case 3:
                return WallPostsSetMetadata.applyBadgesStatic(items, (PostBadgeDto.Collection) o);
            case 4:
                return WallPostsSetMetadata.applyPollVotesStatic(items, (VotesResponseDto) o);
            case 5:
                return PubNubClientImpl.openChannelSubscription(items, (PubNubContext) o);
            default:
                return PubNubClientImpl.queryHereNow(items, (PubNubContext) o);
        }
    }
}
