/*
 * Supplies CreateLiveStream objects to Dagger from a Retrofit provider and a GetConfiguration
 * provider. get() resolves both providers and passes the results to newInstance, the one place
 * that calls the constructor, so every get() builds a fresh object and this factory keeps nothing
 * between calls.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateLiveStream_Factory implements Factory<CreateLiveStream> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetConfiguration> configurationProvider;

  public CreateLiveStream_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> configurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CreateLiveStream get() {
    // Retrofit is resolved before GetConfiguration, and this order must match newInstance's
    // parameter order; it only matters further if a provider has side effects.
    return newInstance(retrofitProvider.get(), configurationProvider.get());
  }

  public static CreateLiveStream_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> configurationProvider) {
    return new CreateLiveStream_Factory(retrofitProvider, configurationProvider);
  }

  public static CreateLiveStream newInstance(Retrofit retrofit,
      GetConfiguration configuration) {
    return new CreateLiveStream(retrofit, configuration);
  }
}
