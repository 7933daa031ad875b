/*
 * Dagger factory producing GetUserIdImpl, which depends on an AccountRepository. create() wraps a
 * repository provider, and each get() asks that provider for a repository before constructing a
 * new GetUserIdImpl, so whether the repository is shared depends on the provider supplied.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUserIdImpl_Factory implements Factory<GetUserIdImpl> {
  private final Provider<AccountRepository> repositoryProvider;

  public GetUserIdImpl_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserIdImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetUserIdImpl_Factory create(Provider<AccountRepository> repositoryProvider) {
    return new GetUserIdImpl_Factory(repositoryProvider);
  }

  public static GetUserIdImpl newInstance(AccountRepository repository) {
    return new GetUserIdImpl(repository);
  }
}
