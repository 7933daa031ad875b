package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CheckConfirmedEmail_Factory implements Factory<CheckConfirmedEmail> {
  /**
   * Must be assigned before get() is called. Each call builds a new CheckConfirmedEmail.
   */
  public Provider<AccountRepository> repositoryProvider;

  @Override
  public CheckConfirmedEmail get() {
    return newInstance(repositoryProvider.get());
  }

  public static CheckConfirmedEmail newInstance(AccountRepository repository) {
    return new CheckConfirmedEmail(repository);
  }
}
