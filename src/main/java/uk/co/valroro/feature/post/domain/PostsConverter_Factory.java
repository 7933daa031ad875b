/*
 * Builds PostsConverter instances from fourteen collaborators. These are a
 * GetRequiredSubscription; mappers for groups, images, videos, gifs, hashtag and mention indices,
 * action buttons, image links, polls, external links and friends; and the MetaDto and
 * PostAttachmentDto mappers. The constructor and create() only store the providers. get() resolves
 * every one of them in a fixed order and hands them to newInstance(), which calls the
 * PostsConverter constructor. Nothing is cached, so every get() makes a new converter and asks all
 * fourteen providers again.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.button.data.ActionButtonMapper;
import uk.co.valroro.feature.gif.data.GifMapper;
import uk.co.valroro.feature.group.data.GroupMapper;
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.link.data.ExternalLinkMapper;
import uk.co.valroro.feature.mention.data.MentionIndicesMapper;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;
import uk.co.valroro.feature.poll.data.PollMapper;
import uk.co.valroro.feature.post.data.ImageLinkMapper;
import uk.co.valroro.feature.post.data.PostAttachmentDto;
import uk.co.valroro.feature.video.data.VideoMapper;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class PostsConverter_Factory implements Factory<PostsConverter> {
  /**
   * Provider for the subscription lookup. It is the first constructor argument of PostsConverter
   * and must stay first in get() and newInstance().
   */
  private final Provider<GetRequiredSubscription> subscriptionProvider;

  /**
   * In this document only PostsConverter takes the group, video and gif mappers;
   * WallPostConverter_Factory takes the image mapper but none of those three.
   */
  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<VideoMapper> videoMapperProvider;

  private final Provider<GifMapper> gifMapperProvider;

  /**
   * The hashtag and mention index mappers are separate providers, and each is resolved
   * independently on every get().
   */
  private final Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider;

  private final Provider<MentionIndicesMapper> mentionIndicesMapperProvider;

  private final Provider<ActionButtonMapper> actionButtonMapperProvider;

  private final Provider<ImageLinkMapper> imageLinkMapperProvider;

  private final Provider<PollMapper> pollMapperProvider;

  private final Provider<ExternalLinkMapper> externalLinkMapperProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  /**
   * MetaDto.Mapper and PostAttachmentDto.Mapper are nested types of the DTO classes, not top-level
   * mapper classes like the others.
   */
  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<PostAttachmentDto.Mapper> postAttachmentMapperProvider;

  /**
   * Stores the providers without calling any of them, so building this factory never triggers
   * construction of the mappers.
   */
  public PostsConverter_Factory(Provider<GetRequiredSubscription> subscriptionProvider,
      Provider<GroupMapper> groupMapperProvider, Provider<ImageMapper> imageMapperProvider,
      Provider<VideoMapper> videoMapperProvider, Provider<GifMapper> gifMapperProvider,
      Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
      Provider<MentionIndicesMapper> mentionIndicesMapperProvider,
      Provider<ActionButtonMapper> actionButtonMapperProvider,
      Provider<ImageLinkMapper> imageLinkMapperProvider, Provider<PollMapper> pollMapperProvider,
      Provider<ExternalLinkMapper> externalLinkMapperProvider,
      Provider<FriendMapper> friendMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<PostAttachmentDto.Mapper> postAttachmentMapperProvider) {
    // The fields are assigned in parameter order, and get() forwards them in that same order.
    this.subscriptionProvider = subscriptionProvider;
    this.groupMapperProvider = groupMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.videoMapperProvider = videoMapperProvider;
    this.gifMapperProvider = gifMapperProvider;
    this.hashtagIndicesMapperProvider = hashtagIndicesMapperProvider;
    this.mentionIndicesMapperProvider = mentionIndicesMapperProvider;
    this.actionButtonMapperProvider = actionButtonMapperProvider;
    this.imageLinkMapperProvider = imageLinkMapperProvider;
    this.pollMapperProvider = pollMapperProvider;
    this.externalLinkMapperProvider = externalLinkMapperProvider;
    this.friendMapperProvider = friendMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.postAttachmentMapperProvider = postAttachmentMapperProvider;
  }

  @Override
  public PostsConverter get() {
    // Resolves all fourteen providers left to right. If a provider throws, the call stops before
    // PostsConverter is constructed, and no partly built converter is returned.
    return newInstance(subscriptionProvider.get(), groupMapperProvider.get(), imageMapperProvider.get(), videoMapperProvider.get(), gifMapperProvider.get(), hashtagIndicesMapperProvider.get(), mentionIndicesMapperProvider.get(), actionButtonMapperProvider.get(), imageLinkMapperProvider.get(), pollMapperProvider.get(), externalLinkMapperProvider.get(), friendMapperProvider.get(), metaMapperProvider.get(), postAttachmentMapperProvider.get());
  }

  /**
   * A static entry point with the same effect as the constructor. Its parameter order matches the
   * constructor and must stay aligned with it.
   */
  public static PostsConverter_Factory create(
      Provider<GetRequiredSubscription> subscriptionProvider,
      Provider<GroupMapper> groupMapperProvider, Provider<ImageMapper> imageMapperProvider,
      Provider<VideoMapper> videoMapperProvider, Provider<GifMapper> gifMapperProvider,
      Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
      Provider<MentionIndicesMapper> mentionIndicesMapperProvider,
      Provider<ActionButtonMapper> actionButtonMapperProvider,
      Provider<ImageLinkMapper> imageLinkMapperProvider, Provider<PollMapper> pollMapperProvider,
      Provider<ExternalLinkMapper> externalLinkMapperProvider,
      Provider<FriendMapper> friendMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<PostAttachmentDto.Mapper> postAttachmentMapperProvider) {
    return new PostsConverter_Factory(subscriptionProvider, groupMapperProvider, imageMapperProvider, videoMapperProvider, gifMapperProvider, hashtagIndicesMapperProvider, mentionIndicesMapperProvider, actionButtonMapperProvider, imageLinkMapperProvider, pollMapperProvider, externalLinkMapperProvider, friendMapperProvider, metaMapperProvider, postAttachmentMapperProvider);
  }

  /**
   * Builds a converter from values already resolved, without touching any provider. get() depends
   * on these parameters following the PostsConverter constructor's order exactly.
   */
  public static PostsConverter newInstance(GetRequiredSubscription subscription,
      GroupMapper groupMapper, ImageMapper imageMapper, VideoMapper videoMapper,
      GifMapper gifMapper, HashtagIndicesMapper hashtagIndicesMapper,
      MentionIndicesMapper mentionIndicesMapper, ActionButtonMapper actionButtonMapper,
      ImageLinkMapper imageLinkMapper, PollMapper pollMapper,
      ExternalLinkMapper externalLinkMapper, FriendMapper friendMapper, MetaDto.Mapper metaMapper,
      PostAttachmentDto.Mapper postAttachmentMapper) {
    return new PostsConverter(subscription, groupMapper, imageMapper, videoMapper, gifMapper, hashtagIndicesMapper, mentionIndicesMapper, actionButtonMapper, imageLinkMapper, pollMapper, externalLinkMapper, friendMapper, metaMapper, postAttachmentMapper);
  }
}
