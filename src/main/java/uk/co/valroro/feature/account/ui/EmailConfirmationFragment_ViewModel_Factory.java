/*
 * Builds EmailConfirmationFragment.ViewModel objects: get draws an AccountRepository and a
 * SendEmailConfirmation from the stored providers and passes them to newInstance, which calls the
 * nested class's constructor.
 */
package uk.co.valroro.feature.account.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.SendEmailConfirmation;
import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmailConfirmationFragment_ViewModel_Factory implements Factory<EmailConfirmationFragment.ViewModel> {
  public Provider<AccountRepository> repositoryProvider;

  public Provider<SendEmailConfirmation> confirmationProvider;

  public EmailConfirmationFragment_ViewModel_Factory(Provider<AccountRepository> repositoryProvider, Provider<SendEmailConfirmation> confirmationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.confirmationProvider = confirmationProvider;
  }

  public static EmailConfirmationFragment_ViewModel_Factory create(Provider<AccountRepository> repositoryProvider, Provider<SendEmailConfirmation> confirmationProvider) {
    return new EmailConfirmationFragment_ViewModel_Factory(repositoryProvider, confirmationProvider);
  }

  @Override
  public EmailConfirmationFragment.ViewModel get() {
    // No scope is recorded and nothing is cached, so every call resolves both dependencies again
    // and returns a new view model.
    return newInstance(repositoryProvider.get(), confirmationProvider.get());
  }

  /**
   * Static so callers that already hold both dependencies can build a view model without any
   * providers.
   */
  public static EmailConfirmationFragment.ViewModel newInstance(AccountRepository repository,
      SendEmailConfirmation confirmation) {
    return new EmailConfirmationFragment.ViewModel(repository, confirmation);
  }
}
