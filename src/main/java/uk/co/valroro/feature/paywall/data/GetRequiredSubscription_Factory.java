/*
 * Builds GetRequiredSubscription around a SubscriptionPlanDtoMapper. That mapper comes from
 * SubscriptionPlanDtoMapper_Factory, whose mapper has no dependencies. No scope is named, so each
 * get() returns a new object. PremiumStatusMapper_Factory consumes what this factory produces.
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
public final class GetRequiredSubscription_Factory implements Factory<GetRequiredSubscription> {
  private final Provider<SubscriptionPlanDtoMapper> mapperProvider;

  public GetRequiredSubscription_Factory(Provider<SubscriptionPlanDtoMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetRequiredSubscription get() {
    // The mapper is requested from its provider on each call, so every new GetRequiredSubscription
    // may receive its own mapper.
    return newInstance(mapperProvider.get());
  }

  public static GetRequiredSubscription_Factory create(
      Provider<SubscriptionPlanDtoMapper> mapperProvider) {
    return new GetRequiredSubscription_Factory(mapperProvider);
  }

  public static GetRequiredSubscription newInstance(SubscriptionPlanDtoMapper mapper) {
    return new GetRequiredSubscription(mapper);
  }
}
