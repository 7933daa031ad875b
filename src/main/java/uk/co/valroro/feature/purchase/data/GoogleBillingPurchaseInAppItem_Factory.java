/*
 * Dagger factory that builds GoogleBillingPurchaseInAppItem from a billing client factory, a
 * purchase processor and a purchase logger. The providers are stored at construction and queried
 * only inside get, so each get call pulls its dependencies again and builds a new item. This class
 * does no caching of its own, despite its Reusable scope metadata.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class GoogleBillingPurchaseInAppItem_Factory implements Factory<GoogleBillingPurchaseInAppItem> {
  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  private final Provider<ProcessPurchase> processPurchaseProvider;

  private final Provider<LogPurchase> logPurchaseProvider;

  public GoogleBillingPurchaseInAppItem_Factory(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider,
      Provider<LogPurchase> logPurchaseProvider) {
    this.billingClientFactoryProvider = billingClientFactoryProvider;
    this.processPurchaseProvider = processPurchaseProvider;
    this.logPurchaseProvider = logPurchaseProvider;
  }

  @Override
  public GoogleBillingPurchaseInAppItem get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order. A
    // provider that throws stops construction before the later ones are asked.
    return newInstance(billingClientFactoryProvider.get(), processPurchaseProvider.get(), logPurchaseProvider.get());
  }

  public static GoogleBillingPurchaseInAppItem_Factory create(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider,
      Provider<LogPurchase> logPurchaseProvider) {
    return new GoogleBillingPurchaseInAppItem_Factory(billingClientFactoryProvider, processPurchaseProvider, logPurchaseProvider);
  }

  /**
   * Builds the item directly from resolved dependencies. get delegates here after resolving each
   * provider.
   */
  public static GoogleBillingPurchaseInAppItem newInstance(
      BillingClientRx.Factory billingClientFactory, ProcessPurchase processPurchase,
      LogPurchase logPurchase) {
    return new GoogleBillingPurchaseInAppItem(billingClientFactory, processPurchase, logPurchase);
  }
}
