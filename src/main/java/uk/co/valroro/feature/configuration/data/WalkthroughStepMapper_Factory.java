/*
 * Dagger factory that creates a WalkthroughStepMapper around an ImageMapper from the image
 * feature's data package.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalkthroughStepMapper_Factory implements Factory<WalkthroughStepMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  public WalkthroughStepMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public WalkthroughStepMapper get() {
    // A new WalkthroughStepMapper is built on each get(), and the ImageMapper provider is
    // consulted every time.
    return newInstance(imageMapperProvider.get());
  }

  public static WalkthroughStepMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new WalkthroughStepMapper_Factory(imageMapperProvider);
  }

  /**
   * Static variant for callers that already hold an ImageMapper.
   */
  public static WalkthroughStepMapper newInstance(ImageMapper imageMapper) {
    return new WalkthroughStepMapper(imageMapper);
  }
}
