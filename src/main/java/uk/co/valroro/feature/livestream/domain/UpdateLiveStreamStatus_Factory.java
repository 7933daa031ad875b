/*
 * Supplies UpdateLiveStreamStatus objects to Dagger from one Retrofit provider, resolving it anew
 * on each get() and building a fresh instance through newInstance, so this factory holds no state
 * beyond the provider reference.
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
public final class UpdateLiveStreamStatus_Factory implements Factory<UpdateLiveStreamStatus> {
  private final Provider<Retrofit> retrofitProvider;

  public UpdateLiveStreamStatus_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateLiveStreamStatus get() {
    // Any exception thrown by the Retrofit provider propagates out of get() unchanged, since
    // nothing here catches it.
    return newInstance(retrofitProvider.get());
  }

  public static UpdateLiveStreamStatus_Factory create(Provider<Retrofit> retrofitProvider) {
    return new UpdateLiveStreamStatus_Factory(retrofitProvider);
  }

  public static UpdateLiveStreamStatus newInstance(Retrofit retrofit) {
    return new UpdateLiveStreamStatus(retrofit);
  }
}
