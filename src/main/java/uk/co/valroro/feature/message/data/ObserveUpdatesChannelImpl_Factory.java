/*
 * Dagger factory that builds an ObserveUpdatesChannelImpl from a Retrofit instance and a
 * PubNubClient, each supplied by an injected Provider.
 */
package uk.co.valroro.feature.message.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObserveUpdatesChannelImpl_Factory implements Factory<ObserveUpdatesChannelImpl> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Both providers are queried on every get, so any sharing of the client or Retrofit instance
   * depends on how they are bound.
   */
  private final Provider<PubNubClient> pubNubClientProvider;

  public ObserveUpdatesChannelImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<PubNubClient> pubNubClientProvider) {
    this.retrofitProvider = retrofitProvider;
    this.pubNubClientProvider = pubNubClientProvider;
  }

  @Override
  public ObserveUpdatesChannelImpl get() {
    // Retrofit is resolved first, then the PubNub client, matching the constructor's parameter
    // order; every call builds a new channel object.
    return newInstance(retrofitProvider.get(), pubNubClientProvider.get());
  }

  /**
   * Static creation path that stores the providers unresolved; no client or Retrofit instance is
   * requested until get runs.
   */
  public static ObserveUpdatesChannelImpl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PubNubClient> pubNubClientProvider) {
    return new ObserveUpdatesChannelImpl_Factory(retrofitProvider, pubNubClientProvider);
  }

  /**
   * Builds the channel directly from ready instances, skipping providers.
   */
  public static ObserveUpdatesChannelImpl newInstance(Retrofit retrofit, PubNubClient pubNubClient) {
    return new ObserveUpdatesChannelImpl(retrofit, pubNubClient);
  }
}
