/*
 * Builds EditAccountViewModel: get() takes an AccountRepository from repositoryProvider on each
 * call and hands it to newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.onboarding.ui.accountedit;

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
  /**
   * Must be assigned before get() is called, or get() throws NullPointerException.
   */
  public Provider<AccountRepository> repositoryProvider;

  @Override
  public EditAccountViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static EditAccountViewModel newInstance(AccountRepository repository) {
    return new EditAccountViewModel(repository);
  }
}
