// Dagger factory for uk.co.valroro.feature.configuration.data.StartupModule.provideObserveStartup, under the name the generated component calls.
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Caches nothing: each get() runs StartupModule.provideObserveStartup again and asks the provider
 * anew for its NetworkGetStartup.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StartupModule_ProvideObserveStartupFactory implements Factory<uk.co.valroro.feature.configuration.domain.ObserveStartup> {
  // The module instance whose provideObserveStartup is called on every get().
  private final uk.co.valroro.feature.configuration.data.StartupModule module;
  // The constructor does not read this; the NetworkGetStartup is obtained only when get() runs.
  private final Provider<uk.co.valroro.feature.configuration.data.NetworkGetStartup> p0Provider;

  public StartupModule_ProvideObserveStartupFactory(uk.co.valroro.feature.configuration.data.StartupModule module, Provider<uk.co.valroro.feature.configuration.data.NetworkGetStartup> p0Provider) {
    this.module = module;
    this.p0Provider = p0Provider;
  }

  // The dependency comes from p0Provider and then goes with the module to the static method below.
  @Override
  public uk.co.valroro.feature.configuration.domain.ObserveStartup get() {
    return provideObserveStartup(module, p0Provider.get());
  }

  public static StartupModule_ProvideObserveStartupFactory create(uk.co.valroro.feature.configuration.data.StartupModule module, Provider<uk.co.valroro.feature.configuration.data.NetworkGetStartup> p0Provider) {
    return new StartupModule_ProvideObserveStartupFactory(module, p0Provider);
  }

  // Static, so it can run without a factory; checkNotNullFromProvides throws if the module returns
  // null, so get() never hands out null.
  public static uk.co.valroro.feature.configuration.domain.ObserveStartup provideObserveStartup(uk.co.valroro.feature.configuration.data.StartupModule instance, uk.co.valroro.feature.configuration.data.NetworkGetStartup p0) {
    return Preconditions.checkNotNullFromProvides(instance.provideObserveStartup(p0));
  }
}
