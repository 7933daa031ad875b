/*
 * Dagger factory that obtains RemovePaymentLock from an instance method of PurchaseModule, given a
 * NetworkRemovePaymentLock drawn from a Provider. Each get() resolves the provider and passes the
 * stored module and the network object to the static provideRemovePaymentLock. That method checks
 * the module's result before handing it on.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock;
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideRemovePaymentLockFactory implements Factory<RemovePaymentLock> {
  /**
   * Held because the module's provideRemovePaymentLock needs an instance to run on.
   */
  private final PurchaseModule module;

  private final Provider<NetworkRemovePaymentLock> lockProvider;

  public PurchaseModule_ProvideRemovePaymentLockFactory(PurchaseModule module,
      Provider<NetworkRemovePaymentLock> lockProvider) {
    this.module = module;
    this.lockProvider = lockProvider;
  }

  @Override
  public RemovePaymentLock get() {
    // The provider is read anew on each call; this class keeps no previous result.
    return provideRemovePaymentLock(module, lockProvider.get());
  }

  public static PurchaseModule_ProvideRemovePaymentLockFactory create(PurchaseModule module,
      Provider<NetworkRemovePaymentLock> lockProvider) {
    return new PurchaseModule_ProvideRemovePaymentLockFactory(module, lockProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static RemovePaymentLock provideRemovePaymentLock(PurchaseModule instance,
      NetworkRemovePaymentLock lock) {
    RemovePaymentLock paymentLock = instance.provideRemovePaymentLock(lock);
    // Throws NullPointerException when the module yields null, so a null RemovePaymentLock never
    // enters the graph.
    Preconditions.checkNotNullFromProvides(paymentLock);
    return paymentLock;
  }
}
