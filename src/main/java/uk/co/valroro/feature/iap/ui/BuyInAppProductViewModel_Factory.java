/*
 * Builds BuyInAppProductViewModel for Dagger from two providers, one for GetInAppProducts and one
 * for PurchaseInAppItem. get() fetches a value from each provider on every call and passes both to
 * newInstance, which invokes the constructor. create() wraps a pair of providers in a new factory.
 * Whether the dependencies are shared between view models is decided by the providers, not here.
 */
package uk.co.valroro.feature.iap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.iap.domain.GetInAppProducts;
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuyInAppProductViewModel_Factory implements Factory<BuyInAppProductViewModel> {
  private final Provider<GetInAppProducts> productsProvider;

  private final Provider<PurchaseInAppItem> purchaseItemProvider;

  public BuyInAppProductViewModel_Factory(Provider<GetInAppProducts> productsProvider,
      Provider<PurchaseInAppItem> purchaseItemProvider) {
    this.productsProvider = productsProvider;
    this.purchaseItemProvider = purchaseItemProvider;
  }

  @Override
  public BuyInAppProductViewModel get() {
    return newInstance(productsProvider.get(), purchaseItemProvider.get());
  }

  public static BuyInAppProductViewModel_Factory create(
      Provider<GetInAppProducts> productsProvider,
      Provider<PurchaseInAppItem> purchaseItemProvider) {
    return new BuyInAppProductViewModel_Factory(productsProvider, purchaseItemProvider);
  }

  /**
   * Argument order must match the view model constructor: products first, then purchaseItem.
   */
  public static BuyInAppProductViewModel newInstance(GetInAppProducts products,
      PurchaseInAppItem purchaseItem) {
    return new BuyInAppProductViewModel(products, purchaseItem);
  }
}
