/*
 * Dagger factory that obtains VerifyPurchase from an instance method of PurchaseModule, feeding it
 * a VerifyPurchaseNetwork from a Provider. get() resolves the provider on each call and passes the
 * held module and the network object to the static provideVerifyPurchase. That method checks the
 * module's result before returning it.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideVerifyPurchaseFactory implements Factory<VerifyPurchase> {
  /**
   * Kept because the module's provideVerifyPurchase is an instance method.
   */
  private final PurchaseModule module;

  private final Provider<VerifyPurchaseNetwork> networkProvider;

  public PurchaseModule_ProvideVerifyPurchaseFactory(PurchaseModule module,
      Provider<VerifyPurchaseNetwork> networkProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
  }

  @Override
  public VerifyPurchase get() {
    // Every call reads the provider and asks the module again; no result is stored here.
    return provideVerifyPurchase(module, networkProvider.get());
  }

  public static PurchaseModule_ProvideVerifyPurchaseFactory create(PurchaseModule module,
      Provider<VerifyPurchaseNetwork> networkProvider) {
    return new PurchaseModule_ProvideVerifyPurchaseFactory(module, networkProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is handed back.
   */
  public static VerifyPurchase provideVerifyPurchase(PurchaseModule instance,
      VerifyPurchaseNetwork network) {
    VerifyPurchase purchase = instance.provideVerifyPurchase(network);
    // Throws NullPointerException if the module returned null, so callers of get never receive a
    // null VerifyPurchase.
    Preconditions.checkNotNullFromProvides(purchase);
    return purchase;
  }
}
