/*
 * Binds a WallPostsSetMetadata and one PostsResponseDto so that a list arriving later can be
 * merged with that response. Type 0 calls mergeMetadata, type 1 calls mergeCachedMetadata, and any
 * other value calls mergeFetchedMetadata. Every branch casts the argument to a raw List, so the
 * element type is not checked here. FeedEventHandler uses this class for its types 1 and 4, and
 * PostsApplyDispatcher uses it for type 27.
 */
package uk.co.valroro.feature.post.domain;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.data.PostsResponseDto;

public final class WallPostsListHandler implements Function1 {
    public final int type;
    public final WallPostsSetMetadata metadata;
    public final PostsResponseDto response;

    public WallPostsListHandler(WallPostsSetMetadata metadata, PostsResponseDto response, int type) {
        this.type = type;
        this.metadata = metadata;
        this.response = response;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0:
                return WallPostsSetMetadata.mergeMetadata(this.metadata, this.response, (List) object);
            case 1:
                return WallPostsSetMetadata.mergeCachedMetadata(this.metadata, this.response, (List) object);
            default:
                return WallPostsSetMetadata.mergeFetchedMetadata(this.metadata, this.response, (List) object);
        }
    }
}
