/*
 * Binds one PostDto so that a Kotlin one-argument function can combine it with a fetched likes or
 * votes response through PostsRepository. Type 0 selects likes and any other value selects votes,
 * and the argument is cast to the matching response class.
 */
package uk.co.valroro.feature.post.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.like.data.LikesResponseDto;
import uk.co.valroro.feature.post.data.PostDto;
import uk.co.valroro.feature.post.data.VotesResponseDto;

public final class PostDtoLikesVotesHandler implements Function1 {
    public final int type;
    public final PostDto dto;

    public PostDtoLikesVotesHandler(PostDto dto, int type) {
        this.type = type;
        this.dto = dto;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0:
                return PostsRepository.withLikes(this.dto, (LikesResponseDto) object);
            default:
                return PostsRepository.withVotes(this.dto, (VotesResponseDto) object);
        }
    }
}
