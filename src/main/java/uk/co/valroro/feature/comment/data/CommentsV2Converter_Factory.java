/*
 * Builds CommentsV2Converter objects from three mapper providers: an image mapper, a
 * hashtag-indices mapper and an external-link mapper. get resolves each provider once per call, in
 * that order, and newInstance passes the three values to the converter's constructor in the same
 * order. No scope is recorded, so callers get a new converter each time.
 */
package uk.co.valroro.feature.comment.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.link.data.ExternalLinkMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommentsV2Converter_Factory implements Factory<CommentsV2Converter> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider;

  private final Provider<ExternalLinkMapper> externalLinkMapperProvider;

  public CommentsV2Converter_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
      Provider<ExternalLinkMapper> externalLinkMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.hashtagIndicesMapperProvider = hashtagIndicesMapperProvider;
    this.externalLinkMapperProvider = externalLinkMapperProvider;
  }

  @Override
  public CommentsV2Converter get() {
    // Each dependency is fetched anew per call, so converters share a mapper only when the
    // provider hands out a shared instance.
    return newInstance(imageMapperProvider.get(), hashtagIndicesMapperProvider.get(), externalLinkMapperProvider.get());
  }

  public static CommentsV2Converter_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
      Provider<ExternalLinkMapper> externalLinkMapperProvider) {
    return new CommentsV2Converter_Factory(imageMapperProvider, hashtagIndicesMapperProvider, externalLinkMapperProvider);
  }

  /**
   * Usable directly when the three mappers are already in hand, bypassing the providers.
   */
  public static CommentsV2Converter newInstance(ImageMapper imageMapper,
      HashtagIndicesMapper hashtagIndicesMapper, ExternalLinkMapper externalLinkMapper) {
    return new CommentsV2Converter(imageMapper, hashtagIndicesMapper, externalLinkMapper);
  }
}
