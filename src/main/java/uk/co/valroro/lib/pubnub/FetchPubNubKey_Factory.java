/*
 * Dagger factory that creates a FetchPubNubKey from a Retrofit. The provider is stored and queried
 * on every get(), so each call builds a new FetchPubNubKey with whatever Retrofit the provider
 * returns at that moment.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchPubNubKey_Factory implements Factory<FetchPubNubKey> {
  private final Provider<Retrofit> retrofitProvider;

  public FetchPubNubKey_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FetchPubNubKey get() {
    return newInstance(retrofitProvider.get());
  }

  public static FetchPubNubKey_Factory create(Provider<Retrofit> retrofitProvider) {
    return new FetchPubNubKey_Factory(retrofitProvider);
  }

  /**
   * Lets callers build the object directly from a Retrofit they already hold, without a provider.
   */
  public static FetchPubNubKey newInstance(Retrofit retrofit) {
    return new FetchPubNubKey(retrofit);
  }
}
