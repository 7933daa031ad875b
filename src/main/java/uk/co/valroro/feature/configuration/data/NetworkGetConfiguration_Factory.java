/*
 * Dagger factory that creates NetworkGetConfiguration from a Retrofit instance and a
 * WalkthroughStepMapper, each taken from its own provider whenever get() runs.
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
public final class NetworkGetConfiguration_Factory implements Factory<NetworkGetConfiguration> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WalkthroughStepMapper> mapperProvider;

  public NetworkGetConfiguration_Factory(Provider<Retrofit> retrofitProvider,
      Provider<WalkthroughStepMapper> mapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public NetworkGetConfiguration get() {
    // Retrofit is obtained before the mapper; if either provider throws, no
    // NetworkGetConfiguration is constructed.
    return newInstance(retrofitProvider.get(), mapperProvider.get());
  }

  public static NetworkGetConfiguration_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<WalkthroughStepMapper> mapperProvider) {
    return new NetworkGetConfiguration_Factory(retrofitProvider, mapperProvider);
  }

  /**
   * Static entry point that skips the providers and calls the constructor with ready arguments.
   */
  public static NetworkGetConfiguration newInstance(Retrofit retrofit,
      WalkthroughStepMapper mapper) {
    return new NetworkGetConfiguration(retrofit, mapper);
  }
}
