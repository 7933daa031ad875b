/*
 * Builds FriendMapper objects from an ImageMapper supplied by a provider that is held for the
 * factory's lifetime.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

/**
 * The Reusable scope is only recorded here as metadata. The factory itself keeps no instance, and
 * every get() call constructs a new FriendMapper.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class FriendMapper_Factory implements Factory<FriendMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  public FriendMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public FriendMapper get() {
    return newInstance(imageMapperProvider.get());
  }

  public static FriendMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new FriendMapper_Factory(imageMapperProvider);
  }

  public static FriendMapper newInstance(ImageMapper imageMapper) {
    return new FriendMapper(imageMapper);
  }
}
