/*
 * Supplies StopLiveStream objects to Dagger from a single Retrofit provider; get() resolves that
 * provider on every call and builds a new instance through newInstance, so this factory never
 * shares a StopLiveStream.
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
public final class StopLiveStream_Factory implements Factory<StopLiveStream> {
  private final Provider<Retrofit> retrofitProvider;

  public StopLiveStream_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StopLiveStream get() {
    return newInstance(retrofitProvider.get());
  }

  public static StopLiveStream_Factory create(Provider<Retrofit> retrofitProvider) {
    return new StopLiveStream_Factory(retrofitProvider);
  }

  /**
   * Direct constructor call, usable without providers when a Retrofit is already at hand.
   */
  public static StopLiveStream newInstance(Retrofit retrofit) {
    return new StopLiveStream(retrofit);
  }
}
