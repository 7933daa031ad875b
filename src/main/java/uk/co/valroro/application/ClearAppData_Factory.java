/*
 * Dagger-generated Factory for ClearAppData that hands instances out through get() and keeps no
 * fields or dependencies.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.ui.gcm.GcmManager;
import uk.co.valroro.lib.auth.LoginDataVault;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClearAppData_Factory implements Factory<ClearAppData> {
  private final Provider<LocalDataStorage> localDataStorageProvider;

  private final Provider<GcmManager> gcmManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private ClearAppData_Factory(Provider<LocalDataStorage> localDataStorageProvider, Provider<GcmManager> gcmManagerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<LoginDataVault> loginDataVaultProvider) {
    this.localDataStorageProvider = localDataStorageProvider;
    this.gcmManagerProvider = gcmManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
  }

  @Override
  public final ClearAppData get() {
      return newInstance(localDataStorageProvider.get(), gcmManagerProvider.get(), accountRepositoryProvider.get(), loginDataVaultProvider.get());
  }

  public static ClearAppData_Factory create(Provider<LocalDataStorage> localDataStorageProvider, Provider<GcmManager> gcmManagerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<LoginDataVault> loginDataVaultProvider) {
    return new ClearAppData_Factory(localDataStorageProvider, gcmManagerProvider, accountRepositoryProvider, loginDataVaultProvider);
  }

  public static ClearAppData newInstance(LocalDataStorage localDataStorage, GcmManager gcmManager, AccountRepository accountRepository, LoginDataVault loginDataVault) {
    return new ClearAppData(localDataStorage, gcmManager, accountRepository, loginDataVault);
  }
}
