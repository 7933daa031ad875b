/*
 * Builds PremiumStatusMapper around a GetRequiredSubscription. The chain runs from
 * SubscriptionPlanDtoMapper through GetRequiredSubscription to here, each object built by its own
 * factory. No scope is named, so each get() creates a new mapper and asks the provider for a
 * subscription object again.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumStatusMapper_Factory implements Factory<PremiumStatusMapper> {
  private final Provider<GetRequiredSubscription> subscriptionProvider;

  public PremiumStatusMapper_Factory(Provider<GetRequiredSubscription> subscriptionProvider) {
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public PremiumStatusMapper get() {
    // Resolving the provider here, not in the constructor, lets this factory exist before its
    // dependency can be built.
    return newInstance(subscriptionProvider.get());
  }

  public static PremiumStatusMapper_Factory create(
      Provider<GetRequiredSubscription> subscriptionProvider) {
    return new PremiumStatusMapper_Factory(subscriptionProvider);
  }

  public static PremiumStatusMapper newInstance(GetRequiredSubscription subscription) {
    return new PremiumStatusMapper(subscription);
  }
}
