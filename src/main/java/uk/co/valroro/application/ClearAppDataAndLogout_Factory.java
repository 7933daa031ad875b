/*
 * Dagger-generated Factory for ClearAppDataAndLogout. The component calls get() whenever that type
 * is injected, and the factory keeps no fields.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import uk.co.valroro.feature.account.data.gcm.Installation;
import uk.co.valroro.feature.account.domain.AccountRepository;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClearAppDataAndLogout_Factory implements Factory<ClearAppDataAndLogout> {
  private final Provider<ClearAppData> clearAppDataProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Installation> installationProvider;

  private ClearAppDataAndLogout_Factory(Provider<ClearAppData> clearAppDataProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<Installation> installationProvider) {
    this.clearAppDataProvider = clearAppDataProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.installationProvider = installationProvider;
  }

  @Override
  public final ClearAppDataAndLogout get() {
      return newInstance(clearAppDataProvider.get(), accountRepositoryProvider.get(), installationProvider.get());
  }

  public static ClearAppDataAndLogout_Factory create(Provider<ClearAppData> clearAppDataProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<Installation> installationProvider) {
    return new ClearAppDataAndLogout_Factory(clearAppDataProvider, accountRepositoryProvider, installationProvider);
  }

  public static ClearAppDataAndLogout newInstance(ClearAppData clearAppData, AccountRepository accountRepository, Installation installation) {
    return new ClearAppDataAndLogout(clearAppData, accountRepository, installation);
  }
}
