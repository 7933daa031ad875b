/*
 * Builds MagicLinkViewModel instances for Dagger. get asks the repository provider for a
 * repository on each call and constructs a new view model with it, while newInstance does the same
 * from a repository already in hand.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MagicLinkViewModel_Factory implements Factory<MagicLinkViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  public MagicLinkViewModel_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MagicLinkViewModel get() {
    // Nothing is cached here: two get calls give two separate view models.
    return newInstance(repositoryProvider.get());
  }

  public static MagicLinkViewModel_Factory create(Provider<AccountRepository> repositoryProvider) {
    return new MagicLinkViewModel_Factory(repositoryProvider);
  }

  public static MagicLinkViewModel newInstance(AccountRepository repository) {
    return new MagicLinkViewModel(repository);
  }
}
