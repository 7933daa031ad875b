/*
 * Creates VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl objects for Dagger. It needs the same
 * three dependencies as RestoreOwnedSubscriptionsImpl_Factory: the application, the purchase
 * verifier and the billing client factory. No scope is declared, so every get() call resolves all
 * three providers and returns a new worker implementation.
 */
package uk.co.valroro.feature.purchase.data.verify;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory implements Factory<VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<VerifyPurchase> verifyPurchaseProvider;

  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  public VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory(
      Provider<Application> applicationProvider,
      Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.verifyPurchaseProvider = verifyPurchaseProvider;
    this.billingClientFactoryProvider = billingClientFactoryProvider;
  }

  @Override
  public VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl get() {
    // The providers are resolved at call time, so any change in what they return shows up in the
    // next worker built, not in workers already created.
    return newInstance(applicationProvider.get(), verifyPurchaseProvider.get(), billingClientFactoryProvider.get());
  }

  public static VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    return new VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory(applicationProvider, verifyPurchaseProvider, billingClientFactoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies. Keeping it static
   * lets code build the worker without creating this factory first.
   */
  public static VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl newInstance(
      Application application, VerifyPurchase verifyPurchase,
      BillingClientRx.Factory billingClientFactory) {
    return new VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl(application, verifyPurchase, billingClientFactory);
  }
}
