/*
 * Dagger factory that builds a LegacySendEvent from a Retrofit instance supplied by a Provider.
 */
package uk.co.valroro.feature.post.ui.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LegacySendEvent_Factory implements Factory<LegacySendEvent> {
  private final Provider<Retrofit> retrofitProvider;

  public LegacySendEvent_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacySendEvent get() {
    // The provider is asked for a Retrofit on every call, and a new LegacySendEvent is constructed
    // each time; any reuse of Retrofit depends on how that provider is bound.
    return newInstance(retrofitProvider.get());
  }

  public static LegacySendEvent_Factory create(Provider<Retrofit> retrofitProvider) {
    return new LegacySendEvent_Factory(retrofitProvider);
  }

  public static LegacySendEvent newInstance(Retrofit retrofit) {
    return new LegacySendEvent(retrofit);
  }
}
