/*
 * Builds RestoreSubscriptionsAction.ViewModel from three dependencies: the owned-subscription
 * restore use case, a BillingClientRx.Factory and a PaywallErrorMapper. get() reads all three
 * providers in constructor order and passes the values to newInstance. create() wraps given
 * providers in a new factory, and newInstance serves callers that already hold the values.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestoreSubscriptionsAction_ViewModel_Factory implements Factory<RestoreSubscriptionsAction.ViewModel> {
  private final Provider<RestoreOwnedSubscriptions> subscriptionsProvider;

  /**
   * Provides a factory for billing clients rather than a client, so the view model receives the
   * means to create one instead of a ready instance.
   */
  private final Provider<BillingClientRx.Factory> billingFactoryProvider;

  private final Provider<PaywallErrorMapper> mapperProvider;

  public RestoreSubscriptionsAction_ViewModel_Factory(
      Provider<RestoreOwnedSubscriptions> subscriptionsProvider,
      Provider<BillingClientRx.Factory> billingFactoryProvider, Provider<PaywallErrorMapper> mapperProvider) {
    this.subscriptionsProvider = subscriptionsProvider;
    this.billingFactoryProvider = billingFactoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RestoreSubscriptionsAction.ViewModel get() {
    // Each call reads every provider once. Whether two view models share a dependency therefore
    // depends on each provider's own scope.
    return newInstance(subscriptionsProvider.get(), billingFactoryProvider.get(), mapperProvider.get());
  }

  public static RestoreSubscriptionsAction_ViewModel_Factory create(
      Provider<RestoreOwnedSubscriptions> subscriptionsProvider,
      Provider<BillingClientRx.Factory> billingFactoryProvider, Provider<PaywallErrorMapper> mapperProvider) {
    return new RestoreSubscriptionsAction_ViewModel_Factory(subscriptionsProvider, billingFactoryProvider, mapperProvider);
  }

  public static RestoreSubscriptionsAction.ViewModel newInstance(
      RestoreOwnedSubscriptions subscriptions, BillingClientRx.Factory billingFactory, PaywallErrorMapper mapper) {
    return new RestoreSubscriptionsAction.ViewModel(subscriptions, billingFactory, mapper);
  }
}
