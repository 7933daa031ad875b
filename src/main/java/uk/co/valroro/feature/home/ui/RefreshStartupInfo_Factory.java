/*
 * Declares the Dagger factory binding for RefreshStartupInfo, a final Factory whose get() is the
 * provision method for that type, with scope and qualifier metadata.
 */
package uk.co.valroro.feature.home.ui;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms;
import uk.co.valroro.lib.auth.LoginDataVault;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RefreshStartupInfo_Factory implements Factory<RefreshStartupInfo> {
  private final Provider<LoginDataVault> loginDataVaultProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<RescheduleEventAlarms> rescheduleEventAlarmsProvider;

  private RefreshStartupInfo_Factory(Provider<LoginDataVault> loginDataVaultProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<SubscriptionRepository> subscriptionRepositoryProvider, Provider<RescheduleEventAlarms> rescheduleEventAlarmsProvider) {
    this.loginDataVaultProvider = loginDataVaultProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.rescheduleEventAlarmsProvider = rescheduleEventAlarmsProvider;
  }

  @Override
  public final RefreshStartupInfo get() {
    return newInstance(loginDataVaultProvider.get(), accountRepositoryProvider.get(), subscriptionRepositoryProvider.get(), rescheduleEventAlarmsProvider.get());
  }

  public static RefreshStartupInfo_Factory create(Provider<LoginDataVault> loginDataVaultProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<SubscriptionRepository> subscriptionRepositoryProvider, Provider<RescheduleEventAlarms> rescheduleEventAlarmsProvider) {
    return new RefreshStartupInfo_Factory(loginDataVaultProvider, accountRepositoryProvider, subscriptionRepositoryProvider, rescheduleEventAlarmsProvider);
  }

  public static RefreshStartupInfo newInstance(LoginDataVault loginDataVault, AccountRepository accountRepository, SubscriptionRepository subscriptionRepository, RescheduleEventAlarms rescheduleEventAlarms) {
    return new RefreshStartupInfo(loginDataVault, accountRepository, subscriptionRepository, rescheduleEventAlarms);
  }
}
