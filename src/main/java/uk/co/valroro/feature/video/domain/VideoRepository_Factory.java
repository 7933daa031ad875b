/*
 * Builds VideoRepository from a VideoRepository.ApiFactory obtained through a provider, such as
 * one built by VideoRepository_ApiFactory_Factory. Only create can instantiate this factory, since
 * its constructor is private. Each get call fetches an ApiFactory and constructs a new
 * VideoRepository through newInstance.
 */
package uk.co.valroro.feature.video.domain;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoRepository_Factory implements Factory<VideoRepository> {
  private final Provider<VideoRepository.ApiFactory> apiFactoryProvider;

  private VideoRepository_Factory(Provider<VideoRepository.ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public final VideoRepository get() {
    return newInstance(apiFactoryProvider.get());
  }

  public static VideoRepository_Factory create(Provider<VideoRepository.ApiFactory> apiFactoryProvider) {
    return new VideoRepository_Factory(apiFactoryProvider);
  }

  public static VideoRepository newInstance(VideoRepository.ApiFactory apiFactory) {
    return new VideoRepository(apiFactory);
  }
}
