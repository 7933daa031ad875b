/*
 * Builds NetworkMarkAllAsRead for Dagger from a Retrofit provider. The constructor keeps the
 * provider, and each get resolves it again and forwards the result through newInstance.
 */
package uk.co.valroro.feature.notification.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkMarkAllAsRead_Factory implements Factory<NetworkMarkAllAsRead> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkMarkAllAsRead_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkMarkAllAsRead get() {
    return newInstance(retrofitProvider.get());
  }

  public static NetworkMarkAllAsRead_Factory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkMarkAllAsRead_Factory(retrofitProvider);
  }

  /**
   * Static path for callers that already have a Retrofit instance and need no provider.
   */
  public static NetworkMarkAllAsRead newInstance(Retrofit retrofit) {
    return new NetworkMarkAllAsRead(retrofit);
  }
}
