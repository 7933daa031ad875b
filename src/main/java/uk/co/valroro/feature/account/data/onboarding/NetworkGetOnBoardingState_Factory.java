/*
 * Dagger factory that builds NetworkGetOnBoardingState from a GetConfiguration and an
 * ObserveStartup, both fetched from their providers each time get runs. create bundles the two
 * providers for the component. newInstance takes ready objects and calls the constructor, so its
 * parameter order must stay configuration first and startup second to match it.
 */
package uk.co.valroro.feature.account.data.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.ObserveStartup;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkGetOnBoardingState_Factory implements Factory<NetworkGetOnBoardingState> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<ObserveStartup> startupProvider;

  public NetworkGetOnBoardingState_Factory(
      Provider<GetConfiguration> configurationProvider, Provider<ObserveStartup> startupProvider) {
    this.configurationProvider = configurationProvider;
    this.startupProvider = startupProvider;
  }

  @Override
  public NetworkGetOnBoardingState get() {
    // Providers are read in constructor order on every call, and the result is a new unscoped
    // instance each time.
    return newInstance(configurationProvider.get(), startupProvider.get());
  }

  public static NetworkGetOnBoardingState_Factory create(
      Provider<GetConfiguration> configurationProvider,
      Provider<ObserveStartup> startupProvider) {
    return new NetworkGetOnBoardingState_Factory(configurationProvider, startupProvider);
  }

  public static NetworkGetOnBoardingState newInstance(
      GetConfiguration configuration, ObserveStartup startup) {
    return new NetworkGetOnBoardingState(configuration, startup);
  }
}
