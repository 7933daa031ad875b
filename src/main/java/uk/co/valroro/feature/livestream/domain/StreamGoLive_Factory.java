/*
 * Supplies StreamGoLive objects to Dagger from one Retrofit provider. Each get() resolves the
 * provider again and constructs a new StreamGoLive via newInstance; create() only wraps the
 * provider and does no resolution itself.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamGoLive_Factory implements Factory<StreamGoLive> {
  private final Provider<Retrofit> retrofitProvider;

  public StreamGoLive_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StreamGoLive get() {
    return newInstance(retrofitProvider.get());
  }

  /**
   * Resolution is deferred: the provider is not touched until get() runs.
   */
  public static StreamGoLive_Factory create(Provider<Retrofit> retrofitProvider) {
    return new StreamGoLive_Factory(retrofitProvider);
  }

  public static StreamGoLive newInstance(Retrofit retrofit) {
    return new StreamGoLive(retrofit);
  }
}
