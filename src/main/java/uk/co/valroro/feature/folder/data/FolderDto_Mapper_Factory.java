/*
 * Builds FolderDto.Mapper instances for Dagger from an ImageMapper provider and a
 * PremiumStatusMapper provider, the same pair AssetMapper_Factory uses. Only get touches the
 * providers, once each per call; as no scope is recorded, every call returns a new nested Mapper.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderDto_Mapper_Factory implements Factory<FolderDto.Mapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<PremiumStatusMapper> premiumStatusMapperProvider;

  public FolderDto_Mapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.premiumStatusMapperProvider = premiumStatusMapperProvider;
  }

  @Override
  public FolderDto.Mapper get() {
    // The image mapper goes first and the premium status mapper second, the order in which the
    // Mapper constructor takes them.
    return newInstance(imageMapperProvider.get(), premiumStatusMapperProvider.get());
  }

  public static FolderDto_Mapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    return new FolderDto_Mapper_Factory(imageMapperProvider, premiumStatusMapperProvider);
  }

  /**
   * Builds the nested Mapper straight from existing mappers, skipping the providers.
   */
  public static FolderDto.Mapper newInstance(ImageMapper imageMapper,
      PremiumStatusMapper premiumStatusMapper) {
    return new FolderDto.Mapper(imageMapper, premiumStatusMapper);
  }
}
