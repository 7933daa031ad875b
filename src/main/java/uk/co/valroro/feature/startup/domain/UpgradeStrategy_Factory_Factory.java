/*
 * Provides UpgradeStrategy.Factory, the nested factory type, rather than an UpgradeStrategy. It
 * combines a SemanticVersion.Factory with the remote and bundled configuration sources, each read
 * from its provider on every get().
 */
package uk.co.valroro.feature.startup.domain;

import uk.co.valroro.feature.account.domain.onboarding.SemanticVersion;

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
public final class UpgradeStrategy_Factory_Factory implements Factory<UpgradeStrategy.Factory> {
  /**
   * Supplies the factory used to build SemanticVersion values.
   */
  public Provider<SemanticVersion.Factory> semanticVersionFactoryProvider;

  /**
   * Supplies GetConfiguration, passed as the second argument.
   */
  public Provider<GetConfiguration> configurationProvider;

  /**
   * Supplies GetBundledConfiguration, passed last.
   */
  public Provider<GetBundledConfiguration> bundledConfigurationProvider;

  @Override
  public UpgradeStrategy.Factory get() {
    // The three values are fetched in constructor order and passed straight through, so each call
    // creates a new UpgradeStrategy.Factory.
    return newInstance(semanticVersionFactoryProvider.get(), configurationProvider.get(), bundledConfigurationProvider.get());
  }

  public static UpgradeStrategy.Factory newInstance(SemanticVersion.Factory semanticVersionFactory,
      GetConfiguration configuration, GetBundledConfiguration bundledConfiguration) {
    return new UpgradeStrategy.Factory(semanticVersionFactory, configuration, bundledConfiguration);
  }
}
