/*
 * Dagger factory that builds a new LoadAvatarModule.Impl on each get() from the AccountRepository
 * its provider yields. get() needs repositoryProvider assigned first, while newInstance takes a
 * repository the caller already holds.
 */
package uk.co.valroro.domain.wall.addpost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoadAvatarModule_Impl_Factory implements Factory<LoadAvatarModule.Impl> {
  public Provider<AccountRepository> repositoryProvider;

  @Override
  public LoadAvatarModule.Impl get() {
    return newInstance(repositoryProvider.get());
  }

  public static LoadAvatarModule.Impl newInstance(AccountRepository repository) {
    return new LoadAvatarModule.Impl(repository);
  }
}
