/*
 * Factory for EventButtonMapper, whose only dependency is a GetRequiredSubscription. create stores
 * the provider, and get resolves it and calls newInstance, so each call yields a new mapper.
 * newInstance also serves callers that already have the dependency.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventButtonMapper_Factory implements Factory<EventButtonMapper> {
  private final Provider<GetRequiredSubscription> subscriptionProvider;

  public EventButtonMapper_Factory(Provider<GetRequiredSubscription> subscriptionProvider) {
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public EventButtonMapper get() {
    // The subscription dependency is resolved again for each mapper, so its own binding decides
    // whether mappers share one instance.
    return newInstance(subscriptionProvider.get());
  }

  public static EventButtonMapper_Factory create(
      Provider<GetRequiredSubscription> subscriptionProvider) {
    return new EventButtonMapper_Factory(subscriptionProvider);
  }

  public static EventButtonMapper newInstance(GetRequiredSubscription subscription) {
    return new EventButtonMapper(subscription);
  }
}
