/*
 * Fills the injectable fields of an EmailConfirmationFragment from three providers. injectMembers
 * resolves the account repository and the email check once each and writes them straight into the
 * fragment, but stores the view-model provider itself rather than a resolved value. Each static
 * inject method sets one field and can be called on its own for any fragment instance whose fields
 * are reachable from this package.
 */
package uk.co.valroro.feature.account.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.CheckConfirmedEmail;
import uk.co.valroro.feature.account.domain.AccountRepository;

@QualifierMetadata
@DaggerGenerated
public final class EmailConfirmationFragment_MembersInjector implements MembersInjector<EmailConfirmationFragment> {
  private final Provider<EmailConfirmationFragment.ViewModel> viewModelProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CheckConfirmedEmail> checkConfirmedEmailProvider;

  public EmailConfirmationFragment_MembersInjector(Provider<EmailConfirmationFragment.ViewModel> viewModelProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckConfirmedEmail> checkConfirmedEmailProvider) {
    this.viewModelProvider = viewModelProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.checkConfirmedEmailProvider = checkConfirmedEmailProvider;
  }

  public static MembersInjector<EmailConfirmationFragment> create(
      Provider<EmailConfirmationFragment.ViewModel> viewModelProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckConfirmedEmail> checkConfirmedEmailProvider) {
    return new EmailConfirmationFragment_MembersInjector(viewModelProvider, accountRepositoryProvider, checkConfirmedEmailProvider);
  }

  @Override
  public void injectMembers(EmailConfirmationFragment instance) {
    // Passing the provider instead of calling get defers building the view model until the
    // fragment asks for one.
    injectViewModelProvider(instance, viewModelProvider);
    // These two resolve at injection time, so the fragment keeps the instances that existed when
    // it was injected.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectCheckConfirmedEmail(instance, checkConfirmedEmailProvider.get());
  }

  public static void injectAccountRepository(EmailConfirmationFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectCheckConfirmedEmail(EmailConfirmationFragment instance,
      CheckConfirmedEmail checkConfirmedEmail) {
    instance.checkConfirmedEmail = checkConfirmedEmail;
  }

  /**
   * The provider itself is stored, so each get builds a new view model.
   */
  public static void injectViewModelProvider(EmailConfirmationFragment instance,
      Provider<EmailConfirmationFragment.ViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
