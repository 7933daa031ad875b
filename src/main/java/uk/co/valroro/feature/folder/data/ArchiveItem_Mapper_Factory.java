/*
 * Builds ArchiveItem.Mapper instances for Dagger, each wrapping the ImageMapper that the single
 * provider yields at get time; no scope is recorded, so every get returns a new mapper.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveItem_Mapper_Factory implements Factory<ArchiveItem.Mapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  public ArchiveItem_Mapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public ArchiveItem.Mapper get() {
    return newInstance(imageMapperProvider.get());
  }

  public static ArchiveItem_Mapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new ArchiveItem_Mapper_Factory(imageMapperProvider);
  }

  /**
   * Constructs the nested Mapper directly from a ready ImageMapper, bypassing the provider.
   */
  public static ArchiveItem.Mapper newInstance(ImageMapper imageMapper) {
    return new ArchiveItem.Mapper(imageMapper);
  }
}
