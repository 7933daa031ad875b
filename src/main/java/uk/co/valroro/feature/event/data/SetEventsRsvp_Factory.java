/*
 * Dagger factory that builds SetEventsRsvp from a Retrofit instance and an AccountMapper. get()
 * reads both providers each time it is called and hands the values to newInstance, the one place
 * here that invokes the constructor. create() stores the providers without reading them, so the
 * dependencies are looked up only when get() runs.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.AccountMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetEventsRsvp_Factory implements Factory<SetEventsRsvp> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AccountMapper> mapperProvider;

  public SetEventsRsvp_Factory(Provider<Retrofit> retrofitProvider,
      Provider<AccountMapper> mapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SetEventsRsvp get() {
    return newInstance(retrofitProvider.get(), mapperProvider.get());
  }

  public static SetEventsRsvp_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<AccountMapper> mapperProvider) {
    return new SetEventsRsvp_Factory(retrofitProvider, mapperProvider);
  }

  public static SetEventsRsvp newInstance(Retrofit retrofit, AccountMapper mapper) {
    return new SetEventsRsvp(retrofit, mapper);
  }
}
