/*
 * Binds a PostsRepositoryV2Impl and a string key, which is passed as the first data argument to
 * either mapper. Type 0 maps a PostResponseDto with mapPostResponseWithKey, and any other type
 * maps a WallPost with mapWallPostWithKey.
 */
package uk.co.valroro.feature.post.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.data.PostResponseDto;

public final class PostsV2StringHandler implements Function1 {
    public final int type;
    public final PostsRepositoryV2Impl impl;
    public final String key;

    public PostsV2StringHandler(PostsRepositoryV2Impl impl, String key, int type) {
        this.type = type;
        this.impl = impl;
        this.key = key;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0:
                return PostsRepositoryV2Impl.mapPostResponseWithKey(this.impl, this.key, (PostResponseDto) object);
            default:
                return PostsRepositoryV2Impl.mapWallPostWithKey(this.impl, this.key, (WallPost) object);
        }
    }
}
