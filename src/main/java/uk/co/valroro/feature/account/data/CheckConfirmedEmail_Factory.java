/*
 * Dagger factory that builds CheckConfirmedEmail objects from an AccountRepository provider.
 * create wraps a provider in a new factory. get() pulls a repository and passes it to newInstance,
 * which calls the constructor.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;

/**
 * The dagger.Reusable scope is only recorded as metadata here; this factory does no caching of its
 * own.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CheckConfirmedEmail_Factory implements Factory<CheckConfirmedEmail> {
  /**
   * Set by the constructor that create calls. Each get() builds a new CheckConfirmedEmail.
   */
  public Provider<AccountRepository> repositoryProvider;

  public CheckConfirmedEmail_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CheckConfirmedEmail_Factory create(Provider<AccountRepository> repositoryProvider) {
    return new CheckConfirmedEmail_Factory(repositoryProvider);
  }

  @Override
  public CheckConfirmedEmail get() {
    return newInstance(repositoryProvider.get());
  }

  public static CheckConfirmedEmail newInstance(AccountRepository repository) {
    return new CheckConfirmedEmail(repository);
  }
}
