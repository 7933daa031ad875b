/*
 * Dagger factory that obtains GetPaymentLock from an instance method of PurchaseModule, given a
 * NetworkGetPaymentLock taken from a Provider. Each get() resolves the provider afresh and hands
 * the stored module and that object to the static provideGetPaymentLock, which checks the module's
 * result before it leaves.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock;
import uk.co.valroro.feature.purchase.domain.GetPaymentLock;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideGetPaymentLockFactory implements Factory<GetPaymentLock> {
  /**
   * Stored because provideGetPaymentLock is an instance method on the module.
   */
  private final PurchaseModule module;

  private final Provider<NetworkGetPaymentLock> lockProvider;

  public PurchaseModule_ProvideGetPaymentLockFactory(PurchaseModule module,
      Provider<NetworkGetPaymentLock> lockProvider) {
    this.module = module;
    this.lockProvider = lockProvider;
  }

  @Override
  public GetPaymentLock get() {
    // Nothing is cached here; every call reads the provider and asks the module again.
    return provideGetPaymentLock(module, lockProvider.get());
  }

  public static PurchaseModule_ProvideGetPaymentLockFactory create(PurchaseModule module,
      Provider<NetworkGetPaymentLock> lockProvider) {
    return new PurchaseModule_ProvideGetPaymentLockFactory(module, lockProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static GetPaymentLock provideGetPaymentLock(PurchaseModule instance,
      NetworkGetPaymentLock lock) {
    GetPaymentLock paymentLock = instance.provideGetPaymentLock(lock);
    // Throws NullPointerException when the module gives back null, stopping a null GetPaymentLock
    // from entering the graph.
    Preconditions.checkNotNullFromProvides(paymentLock);
    return paymentLock;
  }
}
