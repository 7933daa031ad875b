/*
 * Builds AssetMapper instances for Dagger from an ImageMapper provider and a PremiumStatusMapper
 * provider. get resolves both on each call and passes them to newInstance; with no scope recorded,
 * each call yields a fresh mapper.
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
public final class AssetMapper_Factory implements Factory<AssetMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<PremiumStatusMapper> premiumStatusMapperProvider;

  public AssetMapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.premiumStatusMapperProvider = premiumStatusMapperProvider;
  }

  @Override
  public AssetMapper get() {
    // ImageMapper is resolved before PremiumStatusMapper, matching the AssetMapper constructor's
    // parameter order.
    return newInstance(imageMapperProvider.get(), premiumStatusMapperProvider.get());
  }

  public static AssetMapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<PremiumStatusMapper> premiumStatusMapperProvider) {
    return new AssetMapper_Factory(imageMapperProvider, premiumStatusMapperProvider);
  }

  /**
   * Lets callers build an AssetMapper directly from existing mappers without going through
   * providers.
   */
  public static AssetMapper newInstance(ImageMapper imageMapper,
      PremiumStatusMapper premiumStatusMapper) {
    return new AssetMapper(imageMapper, premiumStatusMapper);
  }
}
