/*
 * Builds EditAccountViewModel instances for Dagger. get pulls a repository from the provider on
 * each call and passes it to the constructor, and newInstance builds one directly from a
 * repository the caller supplies.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditAccountViewModel_Factory implements Factory<EditAccountViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  public EditAccountViewModel_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditAccountViewModel get() {
    // Each call yields a new view model, because this factory caches nothing.
    return newInstance(repositoryProvider.get());
  }

  public static EditAccountViewModel_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    return new EditAccountViewModel_Factory(repositoryProvider);
  }

  public static EditAccountViewModel newInstance(AccountRepository repository) {
    return new EditAccountViewModel(repository);
  }
}
