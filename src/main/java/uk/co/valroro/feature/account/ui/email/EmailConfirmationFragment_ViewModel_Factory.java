/*
 * Builds EmailConfirmationFragment.ViewModel for Dagger from two providers. get() pulls a
 * repository and a send-confirmation use case from the providers and passes them to newInstance,
 * which calls the constructor. The factory keeps no instance of its own, so each get() returns a
 * fresh view model.
 */
package uk.co.valroro.feature.account.ui.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.email.SendEmailConfirmation;
import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmailConfirmationFragment_ViewModel_Factory implements Factory<EmailConfirmationFragment.ViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<SendEmailConfirmation> confirmationProvider;

  public EmailConfirmationFragment_ViewModel_Factory(
      Provider<AccountRepository> repositoryProvider,
      Provider<SendEmailConfirmation> confirmationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.confirmationProvider = confirmationProvider;
  }

  /**
   * Asks both providers on every call, so the dependencies are whatever their scopes supply at
   * that moment.
   */
  @Override
  public EmailConfirmationFragment.ViewModel get() {
    return newInstance(repositoryProvider.get(), confirmationProvider.get());
  }

  public static EmailConfirmationFragment_ViewModel_Factory create(
      Provider<AccountRepository> repositoryProvider,
      Provider<SendEmailConfirmation> confirmationProvider) {
    return new EmailConfirmationFragment_ViewModel_Factory(repositoryProvider, confirmationProvider);
  }

  /**
   * Constructs the view model straight from ready values, with no providers involved.
   */
  public static EmailConfirmationFragment.ViewModel newInstance(AccountRepository repository,
      SendEmailConfirmation confirmation) {
    return new EmailConfirmationFragment.ViewModel(repository, confirmation);
  }
}
