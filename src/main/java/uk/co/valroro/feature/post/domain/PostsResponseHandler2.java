/*
 * Binds one PostsResponseDto for a later single-argument call that merges extra data into it. Type
 * 0 adds a LikesResponseDto and type 1 adds a VotesResponseDto through PostsRepository, while any
 * other type hands a List to WallPostsSetMetadata.mapMetadataList. The argument's class must match
 * the type, or the cast throws ClassCastException.
 */
package uk.co.valroro.feature.post.domain;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.like.data.LikesResponseDto;
import uk.co.valroro.feature.post.data.PostsResponseDto;
import uk.co.valroro.feature.post.data.VotesResponseDto;

public final class PostsResponseHandler2 implements Function1 {
    public final int type;
    public final PostsResponseDto response;

    public PostsResponseHandler2(PostsResponseDto response, int type) {
        this.type = type;
        this.response = response;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0:
                return PostsRepository.postsWithLikes(this.response, (LikesResponseDto) object);
            case 1:
                return PostsRepository.postsWithVotes(this.response, (VotesResponseDto) object);
            default:
                return WallPostsSetMetadata.mapMetadataList(this.response, (List) object);
        }
    }
}
