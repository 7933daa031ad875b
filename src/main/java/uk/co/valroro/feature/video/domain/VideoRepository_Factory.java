package uk.co.valroro.feature.video.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory entry that binds VideoRepository.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoRepository_Factory implements Factory<VideoRepository> {
  @Override
  public final VideoRepository get() {
    throw null;
  }
}
