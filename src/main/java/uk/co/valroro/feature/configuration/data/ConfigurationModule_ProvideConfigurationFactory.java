// Dagger factory for uk.co.valroro.feature.configuration.data.ConfigurationModule.provideConfiguration, under the name the generated component calls.
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds no built instance: every get() calls the module's provideConfiguration again, with a fresh
 * lookup from the provider.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ConfigurationModule_ProvideConfigurationFactory implements Factory<uk.co.valroro.feature.configuration.domain.GetConfiguration> {
  // The module whose provideConfiguration builds the GetConfiguration; it is set once in the
  // constructor.
  private final uk.co.valroro.feature.configuration.data.ConfigurationModule module;
  // The provider is only asked inside get(), so the network dependency is looked up when a
  // GetConfiguration is provided, not when the factory is made.
  private final Provider<uk.co.valroro.feature.configuration.data.NetworkGetConfiguration> p0Provider;

  public ConfigurationModule_ProvideConfigurationFactory(uk.co.valroro.feature.configuration.data.ConfigurationModule module, Provider<uk.co.valroro.feature.configuration.data.NetworkGetConfiguration> p0Provider) {
    this.module = module;
    this.p0Provider = p0Provider;
  }

  // Resolves the provider first, then hands its result and the module to the static
  // provideConfiguration.
  @Override
  public uk.co.valroro.feature.configuration.domain.GetConfiguration get() {
    return provideConfiguration(module, p0Provider.get());
  }

  public static ConfigurationModule_ProvideConfigurationFactory create(uk.co.valroro.feature.configuration.data.ConfigurationModule module, Provider<uk.co.valroro.feature.configuration.data.NetworkGetConfiguration> p0Provider) {
    return new ConfigurationModule_ProvideConfigurationFactory(module, p0Provider);
  }

  // A null return from the module method fails here with the exception from
  // checkNotNullFromProvides.
  public static uk.co.valroro.feature.configuration.domain.GetConfiguration provideConfiguration(uk.co.valroro.feature.configuration.data.ConfigurationModule instance, uk.co.valroro.feature.configuration.data.NetworkGetConfiguration p0) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration(p0));
  }
}
