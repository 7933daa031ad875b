// Dagger factory for uk.co.valroro.feature.account.ObserveAccountModule.provideObserveAccount, under the name the generated component calls.
package uk.co.valroro.feature.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ObserveAccount by calling ObserveAccountModule.provideObserveAccount with a
 * NetworkObserveAccount taken from its provider.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ObserveAccountModule_ProvideObserveAccountFactory implements Factory<uk.co.valroro.feature.account.domain.ObserveAccount> {
  // The module instance, needed because provideObserveAccount is an instance method of
  // ObserveAccountModule.
  private final uk.co.valroro.feature.account.ObserveAccountModule module;
  private final Provider<uk.co.valroro.feature.account.data.NetworkObserveAccount> p0Provider;

  public ObserveAccountModule_ProvideObserveAccountFactory(uk.co.valroro.feature.account.ObserveAccountModule module, Provider<uk.co.valroro.feature.account.data.NetworkObserveAccount> p0Provider) {
    this.module = module;
    this.p0Provider = p0Provider;
  }

  @Override
  public uk.co.valroro.feature.account.domain.ObserveAccount get() {
    // Asks the provider on each call, so whether instances are shared depends on the provider's
    // scope, not on this factory.
    return provideObserveAccount(module, p0Provider.get());
  }

  public static ObserveAccountModule_ProvideObserveAccountFactory create(uk.co.valroro.feature.account.ObserveAccountModule module, Provider<uk.co.valroro.feature.account.data.NetworkObserveAccount> p0Provider) {
    return new ObserveAccountModule_ProvideObserveAccountFactory(module, p0Provider);
  }

  // Static, so the same call can be made without a factory, given the module and an argument that
  // is already built.
  public static uk.co.valroro.feature.account.domain.ObserveAccount provideObserveAccount(uk.co.valroro.feature.account.ObserveAccountModule instance, uk.co.valroro.feature.account.data.NetworkObserveAccount p0) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideObserveAccount(p0));
  }
}
