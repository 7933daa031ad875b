/*
 * Dagger factory for NetworkGetWalkthroughContext, which takes the same two dependencies as the
 * onboarding-state factory: a GetConfiguration and an ObserveStartup. get pulls one of each from
 * the providers and hands them to newInstance, which calls the constructor in that order. create
 * is the static way for the component to wrap the providers.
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
public final class NetworkGetWalkthroughContext_Factory implements Factory<NetworkGetWalkthroughContext> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<ObserveStartup> startupProvider;

  public NetworkGetWalkthroughContext_Factory(
      Provider<GetConfiguration> configurationProvider, Provider<ObserveStartup> startupProvider) {
    this.configurationProvider = configurationProvider;
    this.startupProvider = startupProvider;
  }

  @Override
  public NetworkGetWalkthroughContext get() {
    // No scope is recorded, so each call gets fresh values from both providers and returns a new
    // instance.
    return newInstance(configurationProvider.get(), startupProvider.get());
  }

  public static NetworkGetWalkthroughContext_Factory create(
      Provider<GetConfiguration> configurationProvider,
      Provider<ObserveStartup> startupProvider) {
    return new NetworkGetWalkthroughContext_Factory(configurationProvider, startupProvider);
  }

  public static NetworkGetWalkthroughContext newInstance(
      GetConfiguration configuration, ObserveStartup startup) {
    return new NetworkGetWalkthroughContext(configuration, startup);
  }
}
