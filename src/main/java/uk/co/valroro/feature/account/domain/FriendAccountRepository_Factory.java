/*
 * Supplies FriendAccountRepository to Dagger from a Retrofit provider and a FriendMapper provider.
 * Each get reads both and passes them to newInstance. The dagger.Reusable scope lets Dagger cache
 * and share an instance without promising a single one, while this factory itself builds a new
 * repository on each call.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.FriendMapper;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class FriendAccountRepository_Factory implements Factory<FriendAccountRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FriendMapper> mapperProvider;

  public FriendAccountRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FriendMapper> mapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FriendAccountRepository get() {
    // Retrofit is read before the mapper, matching the order of newInstance's parameters.
    return newInstance(retrofitProvider.get(), mapperProvider.get());
  }

  public static FriendAccountRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<FriendMapper> mapperProvider) {
    return new FriendAccountRepository_Factory(retrofitProvider, mapperProvider);
  }

  public static FriendAccountRepository newInstance(Retrofit retrofit, FriendMapper mapper) {
    return new FriendAccountRepository(retrofit, mapper);
  }
}
