/*
 * Holds a repository, a source PostDto and a Paywall so that a later single-argument call can
 * attach the paywall through PostsRepository. The argument's expected class follows type: 0
 * expects a PostDto for mapPostWithPaywall, and any other value expects a WallPost for
 * mapWallPostWithPaywall.
 */
package uk.co.valroro.feature.post.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.post.data.PostDto;

public final class PostPaywallHandler implements Function1 {
    public final int type;
    public final PostsRepository repository;
    public final PostDto dto;
    public final Paywall paywall;

    public PostPaywallHandler(PostsRepository repository, PostDto dto, Paywall paywall, int type) {
        this.type = type;
        this.repository = repository;
        this.dto = dto;
        this.paywall = paywall;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0:
                return PostsRepository.mapPostWithPaywall(this.repository, this.dto, this.paywall, (PostDto) object);
            default:
                return PostsRepository.mapWallPostWithPaywall(this.repository, this.dto, this.paywall, (WallPost) object);
        }
    }
}
