/*
 * Builds RefreshStartupInfo from a LoginDataVault, an AccountRepository, a StartupRepository and a
 * SubscriptionRepository. get() reads one value from each of the four public Provider fields and
 * passes them in that order to newInstance, which calls the constructor. The class carries
 * Singleton scope metadata, but get() itself makes a new object on every call.
 */
package uk.co.valroro.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.startup.domain.StartupRepository;
import uk.co.valroro.feature.startup.domain.SubscriptionRepository;
import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RefreshStartupInfo_Factory implements Factory<RefreshStartupInfo> {
  /**
   * These fields are public and not final, so all four Provider fields must be assigned before
   * get() is called. Any one left unset makes get() throw NullPointerException.
   */
  public Provider<LoginDataVault> vaultProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<StartupRepository> startupRepositoryProvider;

  public Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  @Override
  public RefreshStartupInfo get() {
    return newInstance(vaultProvider.get(), accountRepositoryProvider.get(), startupRepositoryProvider.get(), subscriptionRepositoryProvider.get());
  }

  public static RefreshStartupInfo newInstance(LoginDataVault vault,
      AccountRepository accountRepository, StartupRepository startupRepository,
      SubscriptionRepository subscriptionRepository) {
    return new RefreshStartupInfo(vault, accountRepository, startupRepository, subscriptionRepository);
  }
}
