/*
 * Adapts a GetPosts instance to a one-argument Kotlin function over PostsResponseDto. It picks one
 * of two GetPosts static mappings by the kind number given at construction.
 */
package uk.co.valroro.feature.post.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.data.PostsResponseDto;

public final class PostsResponseHandler implements Function1 {
    // Selects which of the two response mappings runs
    public final int kind;
    public final GetPosts getPosts;

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a PostsResponseDto; any other type throws ClassCastException here,
        // while null passes the cast.
        PostsResponseDto dto = (PostsResponseDto) p1;
        // Only 0 selects applyWallMetadata; 1, -1 or any other value falls through to
        // fetchPostsWithPaywall.
        switch (this.kind) {
            case 0: return GetPosts.applyWallMetadata(this.getPosts, dto);
            default: return GetPosts.fetchPostsWithPaywall(this.getPosts, dto);
        }
    }

    public PostsResponseHandler(GetPosts getPosts, int kind) {
        this.kind = kind;
        this.getPosts = getPosts;
    }
}
