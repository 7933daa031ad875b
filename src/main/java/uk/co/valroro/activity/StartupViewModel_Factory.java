/*
 * Builds StartupViewModel from sixteen dependencies, covering accounts, paywall, startup data, the
 * premium check, the login vault, the application, local storage, deep links, configuration,
 * upgrade strategy, the payment lock and subscription restore. get() reads each public Provider
 * field once, in declaration order, and passes the values by position to newInstance, which
 * forwards them unchanged to the constructor. Nothing is cached, so each get() builds a new view
 * model.
 */
package uk.co.valroro.activity;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.feature.purchase.domain.GetPaymentLock;
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock;
import uk.co.valroro.feature.startup.domain.StartupRepository;
import uk.co.valroro.feature.startup.domain.UpgradeStrategy;
import uk.co.valroro.gcm.PushNotificationDeepLink;
import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartupViewModel_Factory implements Factory<StartupViewModel> {
  /**
   * These Provider fields are public and not final. Every one of them must be set before get() is
   * called, since get() dereferences all sixteen without checks.
   */
  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<GetPaywall> paywallProvider;

  public Provider<StartupRepository> startupRepositoryProvider;

  public Provider<IsPremiumApp> premiumAppProvider;

  public Provider<LoginDataVault> vaultProvider;

  public Provider<Application> applicationProvider;

  public Provider<LocalDataStorage> storageProvider;

  public Provider<PushNotificationDeepLink> deepLinkProvider;

  public Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider;

  /**
   * This String Provider carries no qualifier here. Its value is passed as the appVersion argument
   * of newInstance.
   */
  public Provider<String> stringProvider;

  public Provider<GetConfiguration> configurationProvider;

  public Provider<GetBundledConfiguration> bundledConfigurationProvider;

  public Provider<UpgradeStrategy.Factory> upgradeStrategyFactoryProvider;

  public Provider<GetPaymentLock> getPaymentLockProvider;

  public Provider<RemovePaymentLock> removePaymentLockProvider;

  public Provider<RestoreOwnedSubscriptions> restoreSubscriptionsProvider;

  @Override
  public StartupViewModel get() {
    // Values are taken in the order of the fields. A Provider that throws stops the work before
    // any view model is constructed.
    return newInstance(accountRepositoryProvider.get(), paywallProvider.get(), startupRepositoryProvider.get(), premiumAppProvider.get(), vaultProvider.get(), applicationProvider.get(), storageProvider.get(), deepLinkProvider.get(), argumentsFactoryProvider.get(), stringProvider.get(), configurationProvider.get(), bundledConfigurationProvider.get(), upgradeStrategyFactoryProvider.get(), getPaymentLockProvider.get(), removePaymentLockProvider.get(), restoreSubscriptionsProvider.get());
  }

  /**
   * Lets callers pass ready-made values instead of Providers. The sixteen parameters keep the same
   * order as the constructor call below.
   */
  public static StartupViewModel newInstance(AccountRepository accountRepository, GetPaywall paywall,
      StartupRepository startupRepository, IsPremiumApp premiumApp, LoginDataVault vault,
      Application application, LocalDataStorage storage, PushNotificationDeepLink deepLink,
      DeepLinkArgumentsFactory argumentsFactory, String appVersion, GetConfiguration configuration,
      GetBundledConfiguration bundledConfiguration,
      UpgradeStrategy.Factory upgradeStrategyFactory, GetPaymentLock getPaymentLock,
      RemovePaymentLock removePaymentLock, RestoreOwnedSubscriptions restoreSubscriptions) {
    return new StartupViewModel(accountRepository, paywall, startupRepository, premiumApp, vault, application, storage, deepLink, argumentsFactory, appVersion, configuration, bundledConfiguration, upgradeStrategyFactory, getPaymentLock, removePaymentLock, restoreSubscriptions);
  }
}
