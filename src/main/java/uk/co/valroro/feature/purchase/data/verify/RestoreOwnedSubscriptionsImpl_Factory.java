/*
 * Builds RestoreOwnedSubscriptionsImpl objects for Dagger from three providers: the application,
 * the purchase verifier and the billing client factory. No scope is declared, so each get() call
 * asks every provider for a value and constructs a fresh instance. create() only wraps the
 * providers, while newInstance() does the construction itself.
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
public final class RestoreOwnedSubscriptionsImpl_Factory implements Factory<RestoreOwnedSubscriptionsImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<VerifyPurchase> verifyPurchaseProvider;

  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  public RestoreOwnedSubscriptionsImpl_Factory(Provider<Application> applicationProvider,
      Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.verifyPurchaseProvider = verifyPurchaseProvider;
    this.billingClientFactoryProvider = billingClientFactoryProvider;
  }

  @Override
  public RestoreOwnedSubscriptionsImpl get() {
    // The providers are read on every call in constructor-argument order, so whether the
    // dependencies are shared between instances depends on how each provider is scoped, not on
    // this factory.
    return newInstance(applicationProvider.get(), verifyPurchaseProvider.get(), billingClientFactoryProvider.get());
  }

  public static RestoreOwnedSubscriptionsImpl_Factory create(
      Provider<Application> applicationProvider, Provider<VerifyPurchase> verifyPurchaseProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    return new RestoreOwnedSubscriptionsImpl_Factory(applicationProvider, verifyPurchaseProvider, billingClientFactoryProvider);
  }

  /**
   * Static entry for callers that already hold the three dependencies; it skips the providers and
   * forwards straight to the constructor.
   */
  public static RestoreOwnedSubscriptionsImpl newInstance(Application application,
      VerifyPurchase verifyPurchase, BillingClientRx.Factory billingClientFactory) {
    return new RestoreOwnedSubscriptionsImpl(application, verifyPurchase, billingClientFactory);
  }
}
