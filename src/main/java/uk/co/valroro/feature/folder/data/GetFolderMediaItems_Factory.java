/*
 * Builds GetFolderMediaItems instances for Dagger from five providers: Retrofit, RxNetwork,
 * paywall lookup, the folder DTO mapper and the asset mapper. The last two are types that
 * FolderDto_Mapper_Factory and AssetMapper_Factory in this package can build, so this object sits
 * above them in the graph. Nothing resolves until get, which pulls each provider once and calls
 * newInstance; no scope is recorded.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.rx.network.RxNetwork;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetFolderMediaItems_Factory implements Factory<GetFolderMediaItems> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RxNetwork> rxNetworkProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<FolderDto.Mapper> folderDtoMapperProvider;

  private final Provider<AssetMapper> assetMapperProvider;

  public GetFolderMediaItems_Factory(Provider<Retrofit> retrofitProvider,
      Provider<RxNetwork> rxNetworkProvider, Provider<GetPaywall> paywallProvider,
      Provider<FolderDto.Mapper> folderDtoMapperProvider,
      Provider<AssetMapper> assetMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.rxNetworkProvider = rxNetworkProvider;
    this.paywallProvider = paywallProvider;
    this.folderDtoMapperProvider = folderDtoMapperProvider;
    this.assetMapperProvider = assetMapperProvider;
  }

  @Override
  public GetFolderMediaItems get() {
    // Resolution follows the constructor order, Retrofit first and the asset mapper last; a
    // provider that throws stops the whole construction.
    return newInstance(retrofitProvider.get(), rxNetworkProvider.get(), paywallProvider.get(), folderDtoMapperProvider.get(), assetMapperProvider.get());
  }

  public static GetFolderMediaItems_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<RxNetwork> rxNetworkProvider, Provider<GetPaywall> paywallProvider,
      Provider<FolderDto.Mapper> folderDtoMapperProvider,
      Provider<AssetMapper> assetMapperProvider) {
    return new GetFolderMediaItems_Factory(retrofitProvider, rxNetworkProvider, paywallProvider, folderDtoMapperProvider, assetMapperProvider);
  }

  /**
   * Arguments are positional, so keep this in step with the GetFolderMediaItems constructor, get
   * and create.
   */
  public static GetFolderMediaItems newInstance(Retrofit retrofit, RxNetwork rxNetwork,
      GetPaywall paywall, FolderDto.Mapper folderDtoMapper, AssetMapper assetMapper) {
    return new GetFolderMediaItems(retrofit, rxNetwork, paywall, folderDtoMapper, assetMapper);
  }
}
