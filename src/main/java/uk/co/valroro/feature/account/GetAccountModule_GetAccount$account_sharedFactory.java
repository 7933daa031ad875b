/*
 * Dagger factory for ObserveAccount that delegates to a GetAccountModule instance. get() takes a
 * NetworkObserveAccount from its provider and passes it, together with the module, to
 * provideObserveAccount.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAccountModule_GetAccount$account_sharedFactory implements Factory<ObserveAccount> {
  public GetAccountModule module;

  public Provider<NetworkObserveAccount> getAccountProvider;

  @Override
  public ObserveAccount get() {
    return provideObserveAccount(module, getAccountProvider.get());
  }

  public static ObserveAccount provideObserveAccount(GetAccountModule module,
      NetworkObserveAccount getAccount) {
    // The module's getAccount result goes through Preconditions.d before being returned, so the
    // module decides which ObserveAccount is handed out.
    return Preconditions.d(module.getAccount(getAccount));
  }
}
