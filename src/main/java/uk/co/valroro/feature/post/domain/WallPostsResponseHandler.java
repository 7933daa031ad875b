/*
 * Wraps a GetWallPosts instance as a one-argument Kotlin function over PostsResponseDto. Each
 * response is routed to one of two GetWallPosts static mappings, chosen by the kind fixed at
 * construction.
 */
package uk.co.valroro.feature.post.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.data.PostsResponseDto;

public final class WallPostsResponseHandler implements Function1 {
    // Selects which of the two response mappings runs
    public final int kind;
    public final GetWallPosts getWallPosts;

    @Override
    public final Object invoke(Object p1) {
        PostsResponseDto dto = (PostsResponseDto) p1;
        // Kind 0 runs mapMetadata; every other value, including negative ones, runs
        // createPaywallPosts.
        switch (this.kind) {
            case 0: return GetWallPosts.mapMetadata(this.getWallPosts, dto);
            default: return GetWallPosts.createPaywallPosts(this.getWallPosts, dto);
        }
    }

    public WallPostsResponseHandler(GetWallPosts getWallPosts, int kind) {
        this.kind = kind;
        this.getWallPosts = getWallPosts;
    }
}
