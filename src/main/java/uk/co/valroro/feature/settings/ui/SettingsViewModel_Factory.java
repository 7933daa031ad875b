/*
 * Implements Dagger's Factory contract for SettingsViewModel; get builds it from the six
 * providers it holds.
 */
package uk.co.valroro.feature.settings.ui;

import dagger.internal.DaggerGenerated;
import android.app.Application;
import javax.inject.Provider;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<GetBundledConfiguration> getBundledConfigurationProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<SettingsViewModel.ManageSubscriptionUrl> manageSubscriptionUrlProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private SettingsViewModel_Factory(Provider<GetConfiguration> getConfigurationProvider, Provider<GetBundledConfiguration> getBundledConfigurationProvider, Provider<Application> applicationProvider, Provider<GetPaywall> getPaywallProvider, Provider<SettingsViewModel.ManageSubscriptionUrl> manageSubscriptionUrlProvider, Provider<ObserveAccount> observeAccountProvider) {
    this.getConfigurationProvider = getConfigurationProvider;
    this.getBundledConfigurationProvider = getBundledConfigurationProvider;
    this.applicationProvider = applicationProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.manageSubscriptionUrlProvider = manageSubscriptionUrlProvider;
    this.observeAccountProvider = observeAccountProvider;
  }

    @Override // javax.inject.Provider
    public final SettingsViewModel get() {
        return newInstance(getConfigurationProvider.get(), getBundledConfigurationProvider.get(), applicationProvider.get(), getPaywallProvider.get(), manageSubscriptionUrlProvider.get(), observeAccountProvider.get());
    }

  public static SettingsViewModel_Factory create(Provider<GetConfiguration> getConfigurationProvider, Provider<GetBundledConfiguration> getBundledConfigurationProvider, Provider<Application> applicationProvider, Provider<GetPaywall> getPaywallProvider, Provider<SettingsViewModel.ManageSubscriptionUrl> manageSubscriptionUrlProvider, Provider<ObserveAccount> observeAccountProvider) {
    return new SettingsViewModel_Factory(getConfigurationProvider, getBundledConfigurationProvider, applicationProvider, getPaywallProvider, manageSubscriptionUrlProvider, observeAccountProvider);
  }

  public static SettingsViewModel newInstance(GetConfiguration getConfiguration, GetBundledConfiguration getBundledConfiguration, Application application, GetPaywall getPaywall, SettingsViewModel.ManageSubscriptionUrl manageSubscriptionUrl, ObserveAccount observeAccount) {
    return new SettingsViewModel(getConfiguration, getBundledConfiguration, application, getPaywall, manageSubscriptionUrl, observeAccount);
  }
}
