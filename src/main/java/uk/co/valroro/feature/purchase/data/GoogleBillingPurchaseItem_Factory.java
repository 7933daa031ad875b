/*
 * Dagger factory that assembles GoogleBillingPurchaseItem from six dependencies, including the
 * billing client and flow-parameter factories and the use cases that create and remove a payment
 * lock. create wraps the six providers. get resolves each one and passes the results to
 * newInstance, which calls the constructor. Nothing is cached here, so every get yields a new item
 * even though the class carries Reusable scope metadata.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.domain.CreatePaymentLock;
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class GoogleBillingPurchaseItem_Factory implements Factory<GoogleBillingPurchaseItem> {
  /**
   * Held as providers rather than values, so nothing is resolved until get runs.
   */
  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  private final Provider<BillingFlowParamsFactory> billingFlowParamsFactoryProvider;

  private final Provider<ProcessPurchase> processPurchaseProvider;

  private final Provider<LogPurchase> logPurchaseProvider;

  private final Provider<CreatePaymentLock> createPaymentLockProvider;

  private final Provider<RemovePaymentLock> removePaymentLockProvider;

  /**
   * Stores the providers without calling them. A null provider is only noticed when get
   * dereferences it, as a NullPointerException.
   */
  public GoogleBillingPurchaseItem_Factory(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<BillingFlowParamsFactory> billingFlowParamsFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider,
      Provider<LogPurchase> logPurchaseProvider,
      Provider<CreatePaymentLock> createPaymentLockProvider,
      Provider<RemovePaymentLock> removePaymentLockProvider) {
    this.billingClientFactoryProvider = billingClientFactoryProvider;
    this.billingFlowParamsFactoryProvider = billingFlowParamsFactoryProvider;
    this.processPurchaseProvider = processPurchaseProvider;
    this.logPurchaseProvider = logPurchaseProvider;
    this.createPaymentLockProvider = createPaymentLockProvider;
    this.removePaymentLockProvider = removePaymentLockProvider;
  }

  @Override
  public GoogleBillingPurchaseItem get() {
    // Providers are queried left to right, in the same order as the constructor parameters. The
    // two payment-lock use cases are resolved last, so a failure in an earlier provider means they
    // are never asked.
    return newInstance(
        billingClientFactoryProvider.get(),
        billingFlowParamsFactoryProvider.get(),
        processPurchaseProvider.get(),
        logPurchaseProvider.get(),
        createPaymentLockProvider.get(),
        removePaymentLockProvider.get());
  }

  public static GoogleBillingPurchaseItem_Factory create(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<BillingFlowParamsFactory> billingFlowParamsFactoryProvider,
      Provider<ProcessPurchase> processPurchaseProvider,
      Provider<LogPurchase> logPurchaseProvider,
      Provider<CreatePaymentLock> createPaymentLockProvider,
      Provider<RemovePaymentLock> removePaymentLockProvider) {
    return new GoogleBillingPurchaseItem_Factory(billingClientFactoryProvider, billingFlowParamsFactoryProvider, processPurchaseProvider, logPurchaseProvider, createPaymentLockProvider, removePaymentLockProvider);
  }

  /**
   * The parameters are all distinct types, so passing them to the GoogleBillingPurchaseItem
   * constructor in the wrong order would fail to compile rather than silently misroute a
   * dependency.
   */
  public static GoogleBillingPurchaseItem newInstance(BillingClientRx.Factory billingClientFactory,
      BillingFlowParamsFactory billingFlowParamsFactory, ProcessPurchase processPurchase,
      LogPurchase logPurchase, CreatePaymentLock createPaymentLock,
      RemovePaymentLock removePaymentLock) {
    return new GoogleBillingPurchaseItem(billingClientFactory, billingFlowParamsFactory, processPurchase, logPurchase, createPaymentLock, removePaymentLock);
  }
}
