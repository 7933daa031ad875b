/*
 * Fills EmailConfirmationFragment's injected fields from two Dagger providers. injectMembers
 * delegates to injectFragment, which asks each provider for a value and hands it to a static
 * setter that writes the fragment's field directly. The static setters also let other injection
 * code set one field without building this injector.
 */
package uk.co.valroro.feature.account.ui.email;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.email.CheckConfirmedEmail;
import uk.co.valroro.feature.account.domain.AccountRepository;

@QualifierMetadata
@DaggerGenerated
public final class EmailConfirmationFragment_MembersInjector implements MembersInjector<EmailConfirmationFragment> {
  /**
   * Queried on each injectFragment call, so whether the fragment gets a shared or new repository
   * depends on the provider's scope.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CheckConfirmedEmail> checkEmailProvider;

  public EmailConfirmationFragment_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckConfirmedEmail> checkEmailProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.checkEmailProvider = checkEmailProvider;
  }

  /**
   * Static entry point for building the injector; it holds only the two providers, with no
   * per-fragment state.
   */
  public static MembersInjector<EmailConfirmationFragment> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckConfirmedEmail> checkEmailProvider) {
    return new EmailConfirmationFragment_MembersInjector(accountRepositoryProvider, checkEmailProvider);
  }

  @Override
  public void injectMembers(EmailConfirmationFragment instance) {
    injectFragment(instance);
  }

  /**
   * Sets accountRepository before checkConfirmedEmail; each provider's get() runs once per
   * fragment injected.
   */
  public void injectFragment(EmailConfirmationFragment fragment) {
    injectAccountRepository(fragment, accountRepositoryProvider.get());
    injectCheckConfirmedEmail(fragment, checkEmailProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and match the name recorded in
   * the annotation.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.accountRepository")
  public static void injectAccountRepository(EmailConfirmationFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.checkConfirmedEmail")
  public static void injectCheckConfirmedEmail(EmailConfirmationFragment instance,
      CheckConfirmedEmail checkConfirmedEmail) {
    instance.checkConfirmedEmail = checkConfirmedEmail;
  }
}
