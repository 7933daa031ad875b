/*
 * Dagger factory for IsPremiumAppImpl, which depends on both the bundled configuration and the
 * general GetConfiguration; get() resolves the two providers and hands the results to the
 * constructor through newInstance.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsPremiumAppImpl_Factory implements Factory<IsPremiumAppImpl> {
  private final Provider<GetBundledConfiguration> bundledConfigurationProvider;

  private final Provider<GetConfiguration> configurationProvider;

  public IsPremiumAppImpl_Factory(Provider<GetBundledConfiguration> bundledConfigurationProvider,
      Provider<GetConfiguration> configurationProvider) {
    this.bundledConfigurationProvider = bundledConfigurationProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public IsPremiumAppImpl get() {
    // Java evaluates arguments left to right, so the bundled configuration provider is always
    // queried before the configuration provider; each call builds a new IsPremiumAppImpl.
    return newInstance(bundledConfigurationProvider.get(), configurationProvider.get());
  }

  public static IsPremiumAppImpl_Factory create(
      Provider<GetBundledConfiguration> bundledConfigurationProvider,
      Provider<GetConfiguration> configurationProvider) {
    return new IsPremiumAppImpl_Factory(bundledConfigurationProvider, configurationProvider);
  }

  /**
   * Takes already resolved dependencies, so callers can bypass both providers.
   */
  public static IsPremiumAppImpl newInstance(GetBundledConfiguration bundledConfiguration,
      GetConfiguration configuration) {
    return new IsPremiumAppImpl(bundledConfiguration, configuration);
  }
}
