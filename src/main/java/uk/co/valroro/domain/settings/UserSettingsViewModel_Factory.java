/*
 * Builds a UserSettingsViewModel from six dependencies held in raw Provider fields:
 * GetConfiguration, GetBundledConfiguration, the Application, GetPaywall,
 * UserSettingsViewModel.ManageSubscriptionUrl and ObserveAccount. get() resolves and casts each
 * one, then delegates to newInstance.
 */
package uk.co.valroro.domain.settings;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserSettingsViewModel_Factory implements Factory<UserSettingsViewModel> {
  public Provider configurationProvider;

  public Provider bundledConfigurationProvider;

  public Provider applicationProvider;

  public Provider paywallProvider;

  public Provider manageSubscriptionUrlProvider;

  public Provider accountProvider;

  @Override
  public UserSettingsViewModel get() {
    // Each provider is read once per get() call, and each value is cast at run time. A provider
    // that yields the wrong type fails here with a ClassCastException.
    return newInstance((GetConfiguration) configurationProvider.get(),
        (GetBundledConfiguration) bundledConfigurationProvider.get(), (Application) applicationProvider.get(),
        (GetPaywall) paywallProvider.get(),
        (UserSettingsViewModel.ManageSubscriptionUrl) manageSubscriptionUrlProvider.get(),
        (ObserveAccount) accountProvider.get());
  }

  public static UserSettingsViewModel newInstance(GetConfiguration configuration,
      GetBundledConfiguration bundledConfiguration, Application application,
      GetPaywall paywall, UserSettingsViewModel.ManageSubscriptionUrl manageSubscriptionUrl,
      ObserveAccount account) {
    // Static so a caller that already holds the dependencies can build the view model without a
    // factory.
    return new UserSettingsViewModel(configuration, bundledConfiguration, application, paywall, manageSubscriptionUrl, account);
  }
}
