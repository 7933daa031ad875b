/*
 * Dagger factory that builds CommentsConverter from six mappers and converters. Wiring code calls
 * create once with a Provider for each dependency, and each get call then pulls an instance from
 * every provider and passes them all to newInstance. No scope is given, so every get builds a new
 * converter; whether the mappers themselves are shared depends on their own providers.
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
import uk.co.valroro.feature.mention.data.MentionIndicesMapper;
import uk.co.valroro.feature.sticker.data.StickersConverter;
import uk.co.valroro.feature.video.data.VideoMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentsConverter_Factory implements Factory<CommentsConverter> {
  // Providers are stored as given and used only in get, so building the factory does not construct
  // any mapper.
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<VideoMapper> videoMapperProvider;

  private final Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider;

  private final Provider<ExternalLinkMapper> externalLinkMapperProvider;

  private final Provider<StickersConverter> stickersConverterProvider;

  private final Provider<MentionIndicesMapper> mentionIndicesMapperProvider;

  public CommentsConverter_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<VideoMapper> videoMapperProvider,
      Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
      Provider<ExternalLinkMapper> externalLinkMapperProvider,
      Provider<StickersConverter> stickersConverterProvider,
      Provider<MentionIndicesMapper> mentionIndicesMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.videoMapperProvider = videoMapperProvider;
    this.hashtagIndicesMapperProvider = hashtagIndicesMapperProvider;
    this.externalLinkMapperProvider = externalLinkMapperProvider;
    this.stickersConverterProvider = stickersConverterProvider;
    this.mentionIndicesMapperProvider = mentionIndicesMapperProvider;
  }

  @Override
  public CommentsConverter get() {
    // Providers are called in constructor-parameter order: image, video, hashtag, link, stickers,
    // mention. If one of them throws, the later providers are not called and no converter is
    // built.
    return newInstance(imageMapperProvider.get(), videoMapperProvider.get(), hashtagIndicesMapperProvider.get(), externalLinkMapperProvider.get(), stickersConverterProvider.get(), mentionIndicesMapperProvider.get());
  }

  // Static entry point for wiring code; it does exactly what the constructor does and adds no
  // checks.
  public static CommentsConverter_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<VideoMapper> videoMapperProvider,
      Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
      Provider<ExternalLinkMapper> externalLinkMapperProvider,
      Provider<StickersConverter> stickersConverterProvider,
      Provider<MentionIndicesMapper> mentionIndicesMapperProvider) {
    return new CommentsConverter_Factory(imageMapperProvider, videoMapperProvider, hashtagIndicesMapperProvider, externalLinkMapperProvider, stickersConverterProvider, mentionIndicesMapperProvider);
  }

  // Builds a converter directly from ready instances and bypasses the providers; get routes
  // through this method, so both paths construct CommentsConverter the same way.
  public static CommentsConverter newInstance(ImageMapper imageMapper, VideoMapper videoMapper,
      HashtagIndicesMapper hashtagIndicesMapper, ExternalLinkMapper externalLinkMapper,
      StickersConverter stickersConverter, MentionIndicesMapper mentionIndicesMapper) {
    return new CommentsConverter(imageMapper, videoMapper, hashtagIndicesMapper, externalLinkMapper, stickersConverter, mentionIndicesMapper);
  }
}
