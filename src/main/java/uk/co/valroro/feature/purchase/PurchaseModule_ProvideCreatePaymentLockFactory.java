/*
 * Dagger factory that obtains CreatePaymentLock from an instance method of PurchaseModule, feeding
 * it a NetworkCreatePaymentLock from a Provider. get() resolves the provider on each call and
 * passes the held module and the network object to the static provideCreatePaymentLock. That
 * method checks the module's result before returning it.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.data.NetworkCreatePaymentLock;
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideCreatePaymentLockFactory implements Factory<CreatePaymentLock> {
  /**
   * Kept as an instance because the module's provideCreatePaymentLock is not static and needs a
   * receiver.
   */
  private final PurchaseModule module;

  private final Provider<NetworkCreatePaymentLock> lockProvider;

  public PurchaseModule_ProvideCreatePaymentLockFactory(PurchaseModule module,
      Provider<NetworkCreatePaymentLock> lockProvider) {
    this.module = module;
    this.lockProvider = lockProvider;
  }

  @Override
  public CreatePaymentLock get() {
    // The provider is read on every call, so each request may see a different
    // NetworkCreatePaymentLock if the provider is unscoped.
    return provideCreatePaymentLock(module, lockProvider.get());
  }

  public static PurchaseModule_ProvideCreatePaymentLockFactory create(PurchaseModule module,
      Provider<NetworkCreatePaymentLock> lockProvider) {
    return new PurchaseModule_ProvideCreatePaymentLockFactory(module, lockProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is handed back.
   */
  public static CreatePaymentLock provideCreatePaymentLock(PurchaseModule instance,
      NetworkCreatePaymentLock lock) {
    CreatePaymentLock paymentLock = instance.provideCreatePaymentLock(lock);
    // Throws NullPointerException if the module returned null, so a null never reaches code that
    // depends on CreatePaymentLock.
    Preconditions.checkNotNullFromProvides(paymentLock);
    return paymentLock;
  }
}
