/*
 * Dagger factory that supplies ObserveStartup. It resolves a NetworkGetStartup and hands it to
 * StartupModule.provideObserveStartup, the same pattern the configuration module factory uses to
 * turn NetworkGetConfiguration into GetConfiguration.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.ObserveStartup;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartupModule_Impl$configuration_releaseFactory implements Factory<ObserveStartup> {
  /**
   * Module instance fixed at creation; provideObserveStartup is invoked on it, so a null module
   * fails on first use.
   */
  private final StartupModule module;

  private final Provider<NetworkGetStartup> startupProvider;

  public StartupModule_Impl$configuration_releaseFactory(StartupModule module,
      Provider<NetworkGetStartup> startupProvider) {
    this.module = module;
    this.startupProvider = startupProvider;
  }

  @Override
  public ObserveStartup get() {
    return proxyStartup(module, startupProvider.get());
  }

  public static StartupModule_Impl$configuration_releaseFactory create(StartupModule module,
      Provider<NetworkGetStartup> startupProvider) {
    return new StartupModule_Impl$configuration_releaseFactory(module, startupProvider);
  }

  public static ObserveStartup proxyStartup(StartupModule instance, NetworkGetStartup startup) {
    ObserveStartup observeStartup = instance.provideObserveStartup(startup);
    // A null from the module method raises a NullPointerException here rather than being returned.
    Preconditions.checkNotNullFromProvides(observeStartup);
    return observeStartup;
  }
}
