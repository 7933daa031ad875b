/*
 * Dagger factory that builds NetworkObserveInAppMessage from a BillingClientRx.Factory. The
 * provider stays unresolved until get, which asks it for the billing client factory and returns a
 * new NetworkObserveInAppMessage each time.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkObserveInAppMessage_Factory implements Factory<NetworkObserveInAppMessage> {
  /**
   * This is the same billing client factory type that both purchase item factories take, so all
   * three obtain billing clients through one abstraction.
   */
  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  public NetworkObserveInAppMessage_Factory(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    this.billingClientFactoryProvider = billingClientFactoryProvider;
  }

  @Override
  public NetworkObserveInAppMessage get() {
    return newInstance(billingClientFactoryProvider.get());
  }

  public static NetworkObserveInAppMessage_Factory create(
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    return new NetworkObserveInAppMessage_Factory(billingClientFactoryProvider);
  }

  public static NetworkObserveInAppMessage newInstance(
      BillingClientRx.Factory billingClientFactory) {
    return new NetworkObserveInAppMessage(billingClientFactory);
  }
}
