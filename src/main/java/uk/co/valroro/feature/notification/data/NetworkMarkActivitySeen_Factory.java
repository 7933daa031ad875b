/*
 * Builds NetworkMarkActivitySeen for Dagger from a single Retrofit provider. The constructor
 * stores the provider, and each get queries it anew before newInstance calls the constructor.
 */
package uk.co.valroro.feature.notification.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * No scope is recorded, unlike the Reusable converter factory, and create returns a new factory on
 * each call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkMarkActivitySeen_Factory implements Factory<NetworkMarkActivitySeen> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkMarkActivitySeen_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkMarkActivitySeen get() {
    return newInstance(retrofitProvider.get());
  }

  public static NetworkMarkActivitySeen_Factory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkMarkActivitySeen_Factory(retrofitProvider);
  }

  public static NetworkMarkActivitySeen newInstance(Retrofit retrofit) {
    return new NetworkMarkActivitySeen(retrofit);
  }
}
