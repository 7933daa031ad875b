/*
 * Binds a PostsRepository instance so that repository mapping and error handling can be passed as
 * a one-argument Kotlin function, for example into PostsApplyDispatcher. type fixes both the
 * static method that is called and the class the argument is cast to. Types 0, 1 and 2 take
 * response DTOs, 4 takes a share-link response, and 3 and the default take a Throwable.
 */
package uk.co.valroro.feature.post.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.data.PostShareLinkResponseDto;
import uk.co.valroro.feature.post.data.PostsResponseDto;

// Runs one of the repository callbacks, chosen by type.
public final class PostsRepositoryHandler implements Function1 {
    public final int type;
    public final PostsRepository repository;

    public PostsRepositoryHandler(PostsRepository repository, int type) {
        this.type = type;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object object) {
        // Types 3 and 5 both receive Throwables but go to different methods, mapError and
        // handleError. Any type above 4 behaves like 5.
        switch (this.type) {
            case 0:
                return PostsRepository.mapPostResponse(this.repository, (PostResponseDto) object);
            case 1:
                return PostsRepository.mapPostsResponse(this.repository, (PostsResponseDto) object);
            case 2:
                return PostsRepository.handlePostsResponse(this.repository, (PostsResponseDto) object);
            case 3:
                return PostsRepository.mapError(this.repository, (Throwable) object);
            case 4:
                return PostsRepository.mapShareLinkResponse(this.repository, (PostShareLinkResponseDto) object);
            default:
                return PostsRepository.handleError(this.repository, (Throwable) object);
        }
    }
}
