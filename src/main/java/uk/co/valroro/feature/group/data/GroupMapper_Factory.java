/*
 * Dagger factory for GroupMapper that calls the constructor directly, with no module. get()
 * resolves the ImageMapper provider and builds a new GroupMapper around it.
 */
package uk.co.valroro.feature.group.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupMapper_Factory implements Factory<GroupMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  public GroupMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public GroupMapper get() {
    // A new GroupMapper is created on every call because this class caches nothing.
    return newInstance(imageMapperProvider.get());
  }

  public static GroupMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new GroupMapper_Factory(imageMapperProvider);
  }

  /**
   * Static, so code holding an ImageMapper can build a GroupMapper without a factory.
   */
  public static GroupMapper newInstance(ImageMapper imageMapper) {
    return new GroupMapper(imageMapper);
  }
}
