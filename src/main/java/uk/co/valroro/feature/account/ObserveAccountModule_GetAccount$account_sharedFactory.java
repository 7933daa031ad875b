/*
 * Supplies an ObserveAccount on request. It pulls a NetworkObserveAccount from the injected
 * provider and hands it to ObserveAccountModule.provideObserveAccount. The module instance and the
 * provider are fixed at construction. Each get() call asks the provider again and calls the module
 * again, so this class caches nothing. The static provideAccount lets a caller that already holds
 * both inputs skip the factory object entirely.
 */
package uk.co.valroro.feature.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.data.NetworkObserveAccount;
import uk.co.valroro.feature.account.domain.ObserveAccount;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ObserveAccountModule_GetAccount$account_sharedFactory implements Factory<ObserveAccount> {
  private final ObserveAccountModule module;

  private final Provider<NetworkObserveAccount> accountProvider;

  public ObserveAccountModule_GetAccount$account_sharedFactory(ObserveAccountModule module,
      Provider<NetworkObserveAccount> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  @Override
  public ObserveAccount get() {
    // The provider is read here rather than in the constructor, so no NetworkObserveAccount is
    // built until an ObserveAccount is actually requested.
    return provideAccount(module, accountProvider.get());
  }

  public static ObserveAccountModule_GetAccount$account_sharedFactory create(
      ObserveAccountModule module, Provider<NetworkObserveAccount> accountProvider) {
    return new ObserveAccountModule_GetAccount$account_sharedFactory(module, accountProvider);
  }

  public static ObserveAccount provideAccount(ObserveAccountModule instance,
      NetworkObserveAccount account) {
    ObserveAccount observeAccount = instance.provideObserveAccount(account);
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned; keep that call
    // between creation and return.
    Preconditions.checkNotNullFromProvides(observeAccount);
    return observeAccount;
  }
}
