/*
 * Declares the Dagger factory binding for AppStateViewModel, a final Factory whose get() is the
 * provision method for that type, with scope and qualifier metadata.
 */
package uk.co.valroro.feature.home.ui;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.auth.LoginDataVault;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStateViewModel_Factory implements Factory<AppStateViewModel> {
  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<IsPremiumApp> isPremiumAppProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private AppStateViewModel_Factory(Provider<GetPaywall> getPaywallProvider, Provider<IsPremiumApp> isPremiumAppProvider, Provider<LoginDataVault> loginDataVaultProvider) {
    this.getPaywallProvider = getPaywallProvider;
    this.isPremiumAppProvider = isPremiumAppProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
  }

  @Override
  public final AppStateViewModel get() {
    return newInstance(getPaywallProvider.get(), isPremiumAppProvider.get(), loginDataVaultProvider.get());
  }

  public static AppStateViewModel_Factory create(Provider<GetPaywall> getPaywallProvider, Provider<IsPremiumApp> isPremiumAppProvider, Provider<LoginDataVault> loginDataVaultProvider) {
    return new AppStateViewModel_Factory(getPaywallProvider, isPremiumAppProvider, loginDataVaultProvider);
  }

  public static AppStateViewModel newInstance(GetPaywall getPaywall, IsPremiumApp isPremiumApp, LoginDataVault loginDataVault) {
    return new AppStateViewModel(getPaywall, isPremiumApp, loginDataVault);
  }
}
