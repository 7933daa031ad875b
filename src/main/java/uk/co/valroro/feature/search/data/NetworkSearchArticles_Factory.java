/*
 * Dagger factory that builds NetworkSearchArticles from four providers: Retrofit, AssetMapper,
 * MetaDto.Mapper and GetPaywall. Dagger calls create once to wrap the providers, then calls get
 * whenever an instance is needed. get resolves every provider and hands the results to
 * newInstance, the single place where the constructor is called.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.folder.data.AssetMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkSearchArticles_Factory implements Factory<NetworkSearchArticles> {
  // Each provider is resolved again on every get call, so whether dependencies are shared between
  // instances depends on how these providers are scoped.
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AssetMapper> assetMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<GetPaywall> paywallProvider;

  public NetworkSearchArticles_Factory(Provider<Retrofit> retrofitProvider,
      Provider<AssetMapper> assetMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<GetPaywall> paywallProvider) {
    this.retrofitProvider = retrofitProvider;
    this.assetMapperProvider = assetMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.paywallProvider = paywallProvider;
  }

  @Override
  public NetworkSearchArticles get() {
    return newInstance(retrofitProvider.get(), assetMapperProvider.get(), metaMapperProvider.get(), paywallProvider.get());
  }

  public static NetworkSearchArticles_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<AssetMapper> assetMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<GetPaywall> paywallProvider) {
    return new NetworkSearchArticles_Factory(retrofitProvider, assetMapperProvider, metaMapperProvider, paywallProvider);
  }

  // Builds an instance directly from resolved dependencies, in the constructor's argument order,
  // without going through providers.
  public static NetworkSearchArticles newInstance(Retrofit retrofit, AssetMapper assetMapper,
      MetaDto.Mapper metaMapper, GetPaywall paywall) {
    return new NetworkSearchArticles(retrofit, assetMapper, metaMapper, paywall);
  }
}
