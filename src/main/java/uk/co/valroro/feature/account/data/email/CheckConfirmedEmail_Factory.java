/*
 * Dagger factory that creates CheckConfirmedEmail objects around an AccountRepository, which it
 * obtains from its provider on every get call. create and newInstance give the component a
 * provider-based path and a direct path to the same constructor.
 */
package uk.co.valroro.feature.account.data.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;

/**
 * The Reusable scope is only recorded here. get itself caches nothing and returns a new object
 * each time.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class CheckConfirmedEmail_Factory implements Factory<CheckConfirmedEmail> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public CheckConfirmedEmail_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public CheckConfirmedEmail get() {
    return newInstance(accountRepositoryProvider.get());
  }

  public static CheckConfirmedEmail_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new CheckConfirmedEmail_Factory(accountRepositoryProvider);
  }

  public static CheckConfirmedEmail newInstance(AccountRepository accountRepository) {
    return new CheckConfirmedEmail(accountRepository);
  }
}
