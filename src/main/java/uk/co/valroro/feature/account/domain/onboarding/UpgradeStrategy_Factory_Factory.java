/*
 * Provides UpgradeStrategy.Factory objects assembled from a SemanticVersion.Factory, a
 * GetConfiguration and a GetBundledConfiguration. The three providers are stored at construction
 * and read only inside get(). get() draws one value from each and forwards them to newInstance,
 * which calls the UpgradeStrategy.Factory constructor. The semantic version provider can be
 * satisfied by SemanticVersion_Factory_Factory from this package, which places this factory one
 * step after it in the chain.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UpgradeStrategy_Factory_Factory implements Factory<UpgradeStrategy.Factory> {
  /**
   * Like the other two providers, this is read on every get(), so a value is requested again on
   * each call rather than kept here.
   */
  private final Provider<SemanticVersion.Factory> semanticVersionFactoryProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<GetBundledConfiguration> getBundledConfigurationProvider;

  public UpgradeStrategy_Factory_Factory(
      Provider<SemanticVersion.Factory> semanticVersionFactoryProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<GetBundledConfiguration> getBundledConfigurationProvider) {
    this.semanticVersionFactoryProvider = semanticVersionFactoryProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.getBundledConfigurationProvider = getBundledConfigurationProvider;
  }

  @Override
  public UpgradeStrategy.Factory get() {
    // The three values go in constructor order: semantic version factory, configuration getter,
    // bundled configuration getter. Reordering parameters here or in newInstance must be mirrored
    // in both places.
    return newInstance(semanticVersionFactoryProvider.get(), getConfigurationProvider.get(), getBundledConfigurationProvider.get());
  }

  public static UpgradeStrategy_Factory_Factory create(
      Provider<SemanticVersion.Factory> semanticVersionFactoryProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<GetBundledConfiguration> getBundledConfigurationProvider) {
    return new UpgradeStrategy_Factory_Factory(semanticVersionFactoryProvider, getConfigurationProvider, getBundledConfigurationProvider);
  }

  public static UpgradeStrategy.Factory newInstance(
      SemanticVersion.Factory semanticVersionFactory, GetConfiguration getConfiguration,
      GetBundledConfiguration getBundledConfiguration) {
    return new UpgradeStrategy.Factory(semanticVersionFactory, getConfiguration, getBundledConfiguration);
  }
}
