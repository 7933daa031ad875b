/*
 * Dagger factory that supplies GetConfiguration. It pulls a NetworkGetConfiguration from its
 * provider and passes it to ConfigurationModule.provideConfiguration. get() delegates to the
 * static proxyConfiguration, which callers holding an already built NetworkGetConfiguration can
 * also call directly.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationModule_Impl$configuration_releaseFactory implements Factory<GetConfiguration> {
  private final ConfigurationModule module;

  private final Provider<NetworkGetConfiguration> configurationProvider;

  public ConfigurationModule_Impl$configuration_releaseFactory(ConfigurationModule module,
      Provider<NetworkGetConfiguration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public GetConfiguration get() {
    // The provider is asked again on every get(); this class keeps no result between calls.
    return proxyConfiguration(module, configurationProvider.get());
  }

  public static ConfigurationModule_Impl$configuration_releaseFactory create(
      ConfigurationModule module, Provider<NetworkGetConfiguration> configurationProvider) {
    return new ConfigurationModule_Impl$configuration_releaseFactory(module, configurationProvider);
  }

  public static GetConfiguration proxyConfiguration(ConfigurationModule instance,
      NetworkGetConfiguration configuration) {
    GetConfiguration getConfiguration = instance.provideConfiguration(configuration);
    // Throws a NullPointerException if the module method returned null, so a null binding never
    // reaches consumers.
    Preconditions.checkNotNullFromProvides(getConfiguration);
    return getConfiguration;
  }
}
