/*
 * Supplies SubscriptionPlanDtoMapper, which needs no dependencies, through one shared factory
 * object. Both GetRequiredSubscription and PaywallMapper take this mapper, so their factories draw
 * on this one. No scope is named, so each get() call constructs a new mapper.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionPlanDtoMapper_Factory implements Factory<SubscriptionPlanDtoMapper> {
  @Override
  public SubscriptionPlanDtoMapper get() {
    return newInstance();
  }

  public static SubscriptionPlanDtoMapper_Factory create() {
    return InstanceHolder.instance();
  }

  public static SubscriptionPlanDtoMapper newInstance() {
    return new SubscriptionPlanDtoMapper();
  }

  /**
   * The JVM sets INSTANCE once, on the first call to instance(), through class initialisation of
   * this holder.
   */
  public static final class InstanceHolder {
    private static final SubscriptionPlanDtoMapper_Factory INSTANCE = new SubscriptionPlanDtoMapper_Factory();

    private InstanceHolder() {}

    public static SubscriptionPlanDtoMapper_Factory instance() {
      return INSTANCE;
    }
  }
}
