/*
 * Lets RxJava operators run the static apply helpers of PostsRepository, PostsRepositoryV2Impl and
 * WallPostsSetMetadata. Each instance pairs a type with a Kotlin Function1. That function is
 * either one of this package's bound handlers, such as PostsRepositoryHandler or
 * PostDtoLikesVotesHandler, or a function class from another feature. apply casts the function to
 * the class its type expects and passes it, with the emitted value, to the helper, whose return
 * value becomes the operator's result.
 */
package uk.co.valroro.feature.post.domain;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.ChannelListFunction;
import uk.co.valroro.feature.member.ui.list.CallbackDispatcher;
import uk.co.valroro.feature.message.ui.ErrorMapperFunction;

// Wraps a Kotlin function as an Rx function; type selects the target and the cast of the wrapped function.
public final class PostsApplyDispatcher implements Function {
    public final int type;
    /**
     * Declared only as Function1, so nothing at construction ties it to type. A mismatch surfaces
     * as a ClassCastException on the first emission, inside the Rx chain.
     */
    public final Function1 function;

    /**
     * Takes type first, unlike FeedEventHandler and the handler classes, which take their data
     * first and type last.
     */
    public PostsApplyDispatcher(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        // Types 0 to 13 route to PostsRepository, 14 to 25 to PostsRepositoryV2Impl, and 26 onward
        // to WallPostsSetMetadata. Several helpers share one function class, so the type, not the
        // class, decides the helper. For example, a PostsRepositoryHandler goes to
        // applyPostResponse with type 0, to applyPostsResponse with type 2 and to applyShareLink
        // with type 8.
        switch (this.type) {
            case 0:
                return PostsRepository.applyPostResponse((PostsRepositoryHandler) this.function, object);
            case 1:
                return PostsRepository.applyPostCallback((CallbackDispatcher) this.function, object);
            case 2:
                return PostsRepository.applyPostsResponse((PostsRepositoryHandler) this.function, object);
            case 3:
                return PostsRepository.applyPostError((ErrorMapperFunction) this.function, object);
            case 4:
                return PostsRepository.applyCachedPosts((PostsRepositoryHandler) this.function, object);
            case 5:
                // Types 5 and 9 both take a PostDtoLikesVotesHandler. That handler's own type
                // separately decides whether it reads likes or votes.
                return PostsRepository.applyLikes((PostDtoLikesVotesHandler) this.function, object);
            case 6:
                // Types 6 and 7 both take a PostPaywallHandler, whose own type decides whether it
                // maps a PostDto or a WallPost.
                return PostsRepository.applyPaywallToPost((PostPaywallHandler) this.function, object);
            case 7:
                return PostsRepository.applyPaywallToWallPost((PostPaywallHandler) this.function, object);
            case 8:
                return PostsRepository.applyShareLink((PostsRepositoryHandler) this.function, object);
            case 9:
                return PostsRepository.applyVotes((PostDtoLikesVotesHandler) this.function, object);
            case 10:
                return PostsRepository.applyPostsError((ErrorMapperFunction) this.function, object);
            case 11:
                return PostsRepository.applyMultiCall((PlayingCallbacks.MultiCallFunction) this.function, object);
            case 12:
                return PostsRepository.applyPostsCallback((CallbackDispatcher) this.function, object);
            case 13:
                // The same PostsResponseHandler2 class also serves type 26, where
                // WallPostsSetMetadata receives it instead.
                return PostsRepository.applyPostsUpdate((PostsResponseHandler2) this.function, object);
            case 14:
                return PostsRepositoryV2Impl.applyPostResponse((PostsV2ResponseHandler) this.function, object);
            case 15:
                return PostsRepositoryV2Impl.applyKeyedPostResponse((PostsV2StringHandler) this.function, object);
            case 16:
                return PostsRepositoryV2Impl.applyShareLink((PostsV2ResponseHandler) this.function, object);
            case 17:
                return PostsRepositoryV2Impl.applyPostError((ErrorMapperFunction) this.function, object);
            case 18:
                return PostsRepositoryV2Impl.applyPollVote((PostsV2ResponseHandler) this.function, object);
            case 19:
                return PostsRepositoryV2Impl.applyPostCallback((CallbackDispatcher) this.function, object);
            case 20:
                return PostsRepositoryV2Impl.applyReport((PostsV2ResponseHandler) this.function, object);
            case 21:
                return PostsRepositoryV2Impl.applyPollCallback((CallbackDispatcher) this.function, object);
            case 22:
                return PostsRepositoryV2Impl.applyKeyedWallPost((PostsV2StringHandler) this.function, object);
            case 23:
                return PostsRepositoryV2Impl.applyPostsResponse((PostsV2ResponseHandler) this.function, object);
            case 24:
                return PostsRepositoryV2Impl.applyPostsError((ErrorMapperFunction) this.function, object);
            case 25:
                return PostsRepositoryV2Impl.applyPostsCallback((CallbackDispatcher) this.function, object);
            case 26:
                return WallPostsSetMetadata.applyPostsMetadata((PostsResponseHandler2) this.function, object);
            case 27:
                return WallPostsSetMetadata.applyMergedMetadata((WallPostsListHandler) this.function, object);
            case 28:
                return WallPostsSetMetadata.applyMetadataError((ErrorMapperFunction) this.function, object);
            // Any type above 28, and any negative value, treats the function as a
            // ChannelListFunction.
            default:
                return WallPostsSetMetadata.applyChannelList((ChannelListFunction) this.function, object);
        }
    }
}
