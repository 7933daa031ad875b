package uk.co.valroro.feature.video.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory entry that binds VideoRepository.ApiFactory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoRepository_ApiFactory_Factory implements Factory<VideoRepository.ApiFactory> {
  @Override
  public final VideoRepository.ApiFactory get() {
    throw null;
  }
}
