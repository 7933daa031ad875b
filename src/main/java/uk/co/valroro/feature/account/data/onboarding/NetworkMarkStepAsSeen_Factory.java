/*
 * Dagger factory that builds NetworkMarkStepAsSeen from a Retrofit instance and an ObserveStartup.
 * get resolves both providers and passes the results, Retrofit first, to newInstance, which calls
 * the constructor directly. create only stores the two providers.
 */
package uk.co.valroro.feature.account.data.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.ObserveStartup;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMarkStepAsSeen_Factory implements Factory<NetworkMarkStepAsSeen> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ObserveStartup> startupProvider;

  public NetworkMarkStepAsSeen_Factory(
      Provider<Retrofit> retrofitProvider, Provider<ObserveStartup> startupProvider) {
    this.retrofitProvider = retrofitProvider;
    this.startupProvider = startupProvider;
  }

  @Override
  public NetworkMarkStepAsSeen get() {
    // Unscoped, so every call returns a fresh NetworkMarkStepAsSeen built from fresh provider
    // lookups.
    return newInstance(retrofitProvider.get(), startupProvider.get());
  }

  public static NetworkMarkStepAsSeen_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<ObserveStartup> startupProvider) {
    return new NetworkMarkStepAsSeen_Factory(retrofitProvider, startupProvider);
  }

  public static NetworkMarkStepAsSeen newInstance(Retrofit retrofit, ObserveStartup startup) {
    return new NetworkMarkStepAsSeen(retrofit, startup);
  }
}
