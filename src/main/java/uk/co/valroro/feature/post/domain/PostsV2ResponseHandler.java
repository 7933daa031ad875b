/*
 * Binds a PostsRepositoryV2Impl so that its response mappers can be passed as one-argument Kotlin
 * functions. type picks the mapper and the DTO class the argument is cast to: 0 for a post, 1 for
 * a share link, 2 for a poll vote, 3 for a report, and any other value for a posts list.
 * PostsApplyDispatcher casts to this class for the matching post, share-link, poll-vote, report
 * and posts-list helpers of PostsRepositoryV2Impl.
 */
package uk.co.valroro.feature.post.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.data.PollVoteResponseDto;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.data.PostShareLinkResponseDto;
import uk.co.valroro.feature.post.data.PostsResponseDto;
import uk.co.valroro.feature.post.data.ReportResponseDto;

public final class PostsV2ResponseHandler implements Function1 {
    public final int type;
    public final PostsRepositoryV2Impl impl;

    public PostsV2ResponseHandler(PostsRepositoryV2Impl impl, int type) {
        this.type = type;
        this.impl = impl;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0:
                return PostsRepositoryV2Impl.mapPostResponse(this.impl, (PostResponseDto) object);
            case 1:
                return PostsRepositoryV2Impl.mapShareLinkResponse(this.impl, (PostShareLinkResponseDto) object);
            case 2:
                return PostsRepositoryV2Impl.mapPollVoteResponse(this.impl, (PollVoteResponseDto) object);
            case 3:
                return PostsRepositoryV2Impl.mapReportResponse(this.impl, (ReportResponseDto) object);
            default:
                return PostsRepositoryV2Impl.mapPostsResponse(this.impl, (PostsResponseDto) object);
        }
    }
}
