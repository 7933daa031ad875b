/*
 * Creates ArchiveRepository objects for Dagger from six providers covering Retrofit, configuration
 * lookup, asset mapping, paywall lookup and the mappers for pagination metadata and folder DTOs.
 * The constructor and create only store providers; get resolves all six and hands them to
 * newInstance, which calls the repository constructor. No scope is recorded, so each get yields a
 * separate repository holding whatever dependency instances the providers return.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveRepository_Factory implements Factory<ArchiveRepository> {
  /**
   * Providers rather than values, so nothing is created until get runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<AssetMapper> assetMapperProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<MetaDto.Mapper> metaDtoMapperProvider;

  private final Provider<FolderDto.Mapper> folderDtoMapperProvider;

  public ArchiveRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<AssetMapper> assetMapperProvider, Provider<GetPaywall> paywallProvider,
      Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<FolderDto.Mapper> folderDtoMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.configurationProvider = configurationProvider;
    this.assetMapperProvider = assetMapperProvider;
    this.paywallProvider = paywallProvider;
    this.metaDtoMapperProvider = metaDtoMapperProvider;
    this.folderDtoMapperProvider = folderDtoMapperProvider;
  }

  @Override
  public ArchiveRepository get() {
    // Resolution follows the repository constructor's parameter order, with the pagination
    // metadata and folder DTO mappers resolved last.
    return newInstance(retrofitProvider.get(), configurationProvider.get(), assetMapperProvider.get(), paywallProvider.get(), metaDtoMapperProvider.get(), folderDtoMapperProvider.get());
  }

  public static ArchiveRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<AssetMapper> assetMapperProvider, Provider<GetPaywall> paywallProvider,
      Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<FolderDto.Mapper> folderDtoMapperProvider) {
    return new ArchiveRepository_Factory(retrofitProvider, configurationProvider, assetMapperProvider, paywallProvider, metaDtoMapperProvider, folderDtoMapperProvider);
  }

  /**
   * Takes ready-made dependencies in the repository constructor's order; any change to that
   * constructor needs matching changes here, in get and in create.
   */
  public static ArchiveRepository newInstance(Retrofit retrofit, GetConfiguration configuration,
      AssetMapper assetMapper, GetPaywall paywall, MetaDto.Mapper metaDtoMapper,
      FolderDto.Mapper folderDtoMapper) {
    return new ArchiveRepository(retrofit, configuration, assetMapper, paywall, metaDtoMapper, folderDtoMapper);
  }
}
