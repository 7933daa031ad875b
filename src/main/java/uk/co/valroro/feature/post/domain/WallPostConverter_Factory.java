/*
 * Builds WallPostConverter instances from ten providers: GetRequiredSubscription; the image,
 * hashtag index, external link, action button and friend mappers; the PostAttachmentDto and
 * MetaDto mappers; the mention index mapper; and the poll mapper. The constructor and create()
 * only store the providers. get() resolves each one in that order and passes the values to
 * newInstance(), which calls the WallPostConverter constructor. Every get() yields a new converter
 * and requests all ten dependencies again.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.button.data.ActionButtonMapper;
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.link.data.ExternalLinkMapper;
import uk.co.valroro.feature.mention.data.MentionIndicesMapper;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;
import uk.co.valroro.feature.poll.data.PollMapper;
import uk.co.valroro.feature.post.data.PostAttachmentDto;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class WallPostConverter_Factory implements Factory<WallPostConverter> {
  /**
   * Compared with PostsConverter_Factory, this set leaves out the group, video, gif and image link
   * mappers.
   */
  private final Provider<GetRequiredSubscription> subscriptionProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider;

  private final Provider<ExternalLinkMapper> externalLinkMapperProvider;

  private final Provider<ActionButtonMapper> actionButtonMapperProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  /**
   * Here the PostAttachmentDto mapper comes before the MetaDto mapper, the reverse of
   * PostsConverter's parameter order. The two argument lists cannot be copied between factories
   * without reordering.
   */
  private final Provider<PostAttachmentDto.Mapper> postAttachmentMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  /**
   * Unlike in PostsConverter, the mention and hashtag index mappers are not next to each other in
   * this constructor, so keep each argument in its own slot when editing.
   */
  private final Provider<MentionIndicesMapper> mentionIndicesMapperProvider;

  private final Provider<PollMapper> pollMapperProvider;

  /**
   * Only records the providers; no mapper is built while the factory itself is constructed.
   */
  public WallPostConverter_Factory(Provider<GetRequiredSubscription> subscriptionProvider,
      Provider<ImageMapper> imageMapperProvider,
      Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
      Provider<ExternalLinkMapper> externalLinkMapperProvider,
      Provider<ActionButtonMapper> actionButtonMapperProvider,
      Provider<FriendMapper> friendMapperProvider,
      Provider<PostAttachmentDto.Mapper> postAttachmentMapperProvider,
      Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<MentionIndicesMapper> mentionIndicesMapperProvider,
      Provider<PollMapper> pollMapperProvider) {
    this.subscriptionProvider = subscriptionProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.hashtagIndicesMapperProvider = hashtagIndicesMapperProvider;
    this.externalLinkMapperProvider = externalLinkMapperProvider;
    this.actionButtonMapperProvider = actionButtonMapperProvider;
    this.friendMapperProvider = friendMapperProvider;
    this.postAttachmentMapperProvider = postAttachmentMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.mentionIndicesMapperProvider = mentionIndicesMapperProvider;
    this.pollMapperProvider = pollMapperProvider;
  }

  @Override
  public WallPostConverter get() {
    // Java evaluates these calls left to right, so the subscription provider runs first and the
    // poll mapper provider runs last. An exception from any provider stops construction before
    // WallPostConverter is built.
    return newInstance(subscriptionProvider.get(), imageMapperProvider.get(), hashtagIndicesMapperProvider.get(), externalLinkMapperProvider.get(), actionButtonMapperProvider.get(), friendMapperProvider.get(), postAttachmentMapperProvider.get(), metaMapperProvider.get(), mentionIndicesMapperProvider.get(), pollMapperProvider.get());
  }

  /**
   * Same effect as the constructor, offered as a static method with the same parameter order.
   */
  public static WallPostConverter_Factory create(
      Provider<GetRequiredSubscription> subscriptionProvider,
      Provider<ImageMapper> imageMapperProvider,
      Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
      Provider<ExternalLinkMapper> externalLinkMapperProvider,
      Provider<ActionButtonMapper> actionButtonMapperProvider,
      Provider<FriendMapper> friendMapperProvider,
      Provider<PostAttachmentDto.Mapper> postAttachmentMapperProvider,
      Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<MentionIndicesMapper> mentionIndicesMapperProvider,
      Provider<PollMapper> pollMapperProvider) {
    return new WallPostConverter_Factory(subscriptionProvider, imageMapperProvider, hashtagIndicesMapperProvider, externalLinkMapperProvider, actionButtonMapperProvider, friendMapperProvider, postAttachmentMapperProvider, metaMapperProvider, mentionIndicesMapperProvider, pollMapperProvider);
  }

  /**
   * Builds the converter from values already in hand, with no provider calls. The parameter order
   * must match the WallPostConverter constructor exactly.
   */
  public static WallPostConverter newInstance(GetRequiredSubscription subscription,
      ImageMapper imageMapper, HashtagIndicesMapper hashtagIndicesMapper,
      ExternalLinkMapper externalLinkMapper, ActionButtonMapper actionButtonMapper,
      FriendMapper friendMapper, PostAttachmentDto.Mapper postAttachmentMapper,
      MetaDto.Mapper metaMapper, MentionIndicesMapper mentionIndicesMapper,
      PollMapper pollMapper) {
    return new WallPostConverter(subscription, imageMapper, hashtagIndicesMapper, externalLinkMapper, actionButtonMapper, friendMapper, postAttachmentMapper, metaMapper, mentionIndicesMapper, pollMapper);
  }
}
