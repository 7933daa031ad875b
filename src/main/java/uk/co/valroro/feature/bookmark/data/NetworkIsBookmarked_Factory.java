/*
 * Dagger factory that builds NetworkIsBookmarked from a Retrofit provider. get fetches a Retrofit
 * from the provider on every call and passes it to newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.bookmark.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkIsBookmarked_Factory implements Factory<NetworkIsBookmarked> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkIsBookmarked_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkIsBookmarked get() {
    // The provider is asked again on each call; whether the same Retrofit comes back depends on
    // the provider.
    return newInstance(retrofitProvider.get());
  }

  public static NetworkIsBookmarked_Factory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkIsBookmarked_Factory(retrofitProvider);
  }

  public static NetworkIsBookmarked newInstance(Retrofit retrofit) {
    return new NetworkIsBookmarked(retrofit);
  }
}
