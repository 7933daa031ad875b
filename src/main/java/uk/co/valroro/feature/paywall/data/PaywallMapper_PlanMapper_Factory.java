/*
 * Builds PaywallMapper.PlanMapper from the Application and a Base64Encoder, both resolved from
 * providers inside get(). PaywallMapper_Factory uses this factory's output as one of its
 * dependencies, so the plan mapper must be resolvable before a PaywallMapper can be assembled.
 * dagger.Reusable lets the component reuse a built plan mapper.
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
public final class PaywallMapper_PlanMapper_Factory implements Factory<PaywallMapper.PlanMapper> {
  private final Provider<Application> applicationProvider;

  private final Provider<Base64Encoder> encoderProvider;

  public PaywallMapper_PlanMapper_Factory(Provider<Application> applicationProvider,
      Provider<Base64Encoder> encoderProvider) {
    this.applicationProvider = applicationProvider;
    this.encoderProvider = encoderProvider;
  }

  @Override
  public PaywallMapper.PlanMapper get() {
    // Providers are read at call time, in constructor order: application first, then encoder.
    return newInstance(applicationProvider.get(), encoderProvider.get());
  }

  public static PaywallMapper_PlanMapper_Factory create(
      Provider<Application> applicationProvider, Provider<Base64Encoder> encoderProvider) {
    return new PaywallMapper_PlanMapper_Factory(applicationProvider, encoderProvider);
  }

  public static PaywallMapper.PlanMapper newInstance(Application application, Base64Encoder encoder) {
    return new PaywallMapper.PlanMapper(application, encoder);
  }
}
