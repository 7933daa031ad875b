/*
 * Dagger factory for NetworkSearchFolders that wires five providers into its constructor:
 * Retrofit, FolderDto.Mapper, MetaDto.Mapper, GetPaywall and GetConfiguration. create wraps the
 * providers once. Each get call then resolves all five in field order and passes them to
 * newInstance, which performs the only construction.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.folder.data.FolderDto;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkSearchFolders_Factory implements Factory<NetworkSearchFolders> {
  // The factory holds providers, not their values, so every get call asks them again. A new
  // NetworkSearchFolders is built on each call even when the providers return shared objects.
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FolderDto.Mapper> folderMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<GetConfiguration> configurationProvider;

  public NetworkSearchFolders_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FolderDto.Mapper> folderMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<GetPaywall> paywallProvider, Provider<GetConfiguration> configurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.folderMapperProvider = folderMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.paywallProvider = paywallProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NetworkSearchFolders get() {
    // The argument order must match newInstance and the NetworkSearchFolders constructor:
    // retrofit, folder mapper, meta mapper, paywall, configuration.
    return newInstance(retrofitProvider.get(), folderMapperProvider.get(), metaMapperProvider.get(), paywallProvider.get(), configurationProvider.get());
  }

  public static NetworkSearchFolders_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<FolderDto.Mapper> folderMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<GetPaywall> paywallProvider, Provider<GetConfiguration> configurationProvider) {
    return new NetworkSearchFolders_Factory(retrofitProvider, folderMapperProvider, metaMapperProvider, paywallProvider, configurationProvider);
  }

  // Static, so callers that already hold the dependencies can build an instance without any
  // providers.
  public static NetworkSearchFolders newInstance(Retrofit retrofit, FolderDto.Mapper folderMapper,
      MetaDto.Mapper metaMapper, GetPaywall paywall, GetConfiguration configuration) {
    return new NetworkSearchFolders(retrofit, folderMapper, metaMapper, paywall, configuration);
  }
}
