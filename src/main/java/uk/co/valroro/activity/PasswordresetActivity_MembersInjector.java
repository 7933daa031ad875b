/*
 * Sets the accountRepository field of a PasswordresetActivity. On each call, injectMembers takes a
 * value from the stored Provider and hands it to the static injectAccountRepository, which can
 * also be called alone to set the field directly.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;

@QualifierMetadata
@DaggerGenerated
public final class PasswordresetActivity_MembersInjector implements MembersInjector<PasswordresetActivity> {
  @Override
  public void injectMembers(PasswordresetActivity instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAccountRepository(PasswordresetActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * The constructor is private. The Provider is kept here and read again on every injection.
   */
  private PasswordresetActivity_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }
}
