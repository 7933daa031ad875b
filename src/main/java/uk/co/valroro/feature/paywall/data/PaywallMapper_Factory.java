/*
 * Assembles PaywallMapper from four dependencies: the Application, a Base64Encoder, a
 * PaywallMapper.PlanMapper and a SubscriptionPlanDtoMapper. Each is held as a Provider and
 * resolved inside get(), in constructor order. The dagger.Reusable scope allows the owning
 * component to keep and reuse a built mapper, but this factory constructs a new one on every
 * get().
 */
package uk.co.valroro.feature.paywall.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class PaywallMapper_Factory implements Factory<PaywallMapper> {
  private final Provider<Application> applicationProvider;

  private final Provider<Base64Encoder> encoderProvider;

  /**
   * PlanMapper comes from PaywallMapper_PlanMapper_Factory and itself needs Application and
   * Base64Encoder. The encoder therefore reaches PaywallMapper twice, directly and inside the plan
   * mapper. dagger.Reusable does not promise that both are the same instance.
   */
  private final Provider<PaywallMapper.PlanMapper> planMapperProvider;

  /**
   * The same DTO mapper type is also injected into GetRequiredSubscription, and it has no
   * dependencies of its own.
   */
  private final Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider;

  public PaywallMapper_Factory(Provider<Application> applicationProvider,
      Provider<Base64Encoder> encoderProvider, Provider<PaywallMapper.PlanMapper> planMapperProvider,
      Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider) {
    this.applicationProvider = applicationProvider;
    this.encoderProvider = encoderProvider;
    this.planMapperProvider = planMapperProvider;
    this.subscriptionPlanDtoMapperProvider = subscriptionPlanDtoMapperProvider;
  }

  @Override
  public PaywallMapper get() {
    // All four providers are read on every call, so nothing is cached by this factory.
    return newInstance(applicationProvider.get(), encoderProvider.get(), planMapperProvider.get(), subscriptionPlanDtoMapperProvider.get());
  }

  public static PaywallMapper_Factory create(Provider<Application> applicationProvider,
      Provider<Base64Encoder> encoderProvider, Provider<PaywallMapper.PlanMapper> planMapperProvider,
      Provider<SubscriptionPlanDtoMapper> subscriptionPlanDtoMapperProvider) {
    return new PaywallMapper_Factory(applicationProvider, encoderProvider, planMapperProvider, subscriptionPlanDtoMapperProvider);
  }

  /**
   * Static path for callers that already hold the four objects; the argument order matches the
   * constructor.
   */
  public static PaywallMapper newInstance(Application application, Base64Encoder encoder,
      PaywallMapper.PlanMapper planMapper, SubscriptionPlanDtoMapper subscriptionPlanDtoMapper) {
    return new PaywallMapper(application, encoder, planMapper, subscriptionPlanDtoMapper);
  }
}
