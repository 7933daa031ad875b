/*
 * Dagger factory that builds NetworkGetStartup from a Retrofit and a StartupMapper; create stores
 * the two providers, and get() resolves them for each new instance.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkGetStartup_Factory implements Factory<NetworkGetStartup> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<StartupMapper> mapperProvider;

  public NetworkGetStartup_Factory(Provider<Retrofit> retrofitProvider,
      Provider<StartupMapper> mapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public NetworkGetStartup get() {
    // Each call queries both providers again, Retrofit first, and returns a separate
    // NetworkGetStartup.
    return newInstance(retrofitProvider.get(), mapperProvider.get());
  }

  public static NetworkGetStartup_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<StartupMapper> mapperProvider) {
    return new NetworkGetStartup_Factory(retrofitProvider, mapperProvider);
  }

  /**
   * Callers that already hold both dependencies can construct directly here.
   */
  public static NetworkGetStartup newInstance(Retrofit retrofit, StartupMapper mapper) {
    return new NetworkGetStartup(retrofit, mapper);
  }
}
