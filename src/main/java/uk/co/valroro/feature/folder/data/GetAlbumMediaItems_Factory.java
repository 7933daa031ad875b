/*
 * Builds GetAlbumMediaItems instances for Dagger from an RxNetwork provider and a Retrofit
 * provider. Both are resolved only when get runs, once per call, and passed to newInstance; no
 * scope is recorded, so each call yields a new object.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.lib.rx.network.RxNetwork;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAlbumMediaItems_Factory implements Factory<GetAlbumMediaItems> {
  private final Provider<RxNetwork> rxNetworkProvider;

  private final Provider<Retrofit> retrofitProvider;

  public GetAlbumMediaItems_Factory(Provider<RxNetwork> rxNetworkProvider,
      Provider<Retrofit> retrofitProvider) {
    this.rxNetworkProvider = rxNetworkProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetAlbumMediaItems get() {
    // RxNetwork comes before Retrofit here, matching the GetAlbumMediaItems constructor; the
    // folder factory in this package takes them the other way round.
    return newInstance(rxNetworkProvider.get(), retrofitProvider.get());
  }

  public static GetAlbumMediaItems_Factory create(Provider<RxNetwork> rxNetworkProvider,
      Provider<Retrofit> retrofitProvider) {
    return new GetAlbumMediaItems_Factory(rxNetworkProvider, retrofitProvider);
  }

  public static GetAlbumMediaItems newInstance(RxNetwork rxNetwork, Retrofit retrofit) {
    return new GetAlbumMediaItems(rxNetwork, retrofit);
  }
}
