/*
 * Builds PaywallErrorMapper from the Application, resolved from its provider inside get().
 * PaywallFragment_MembersInjector takes this mapper for the fragment's paywallErrorMapper field.
 * dagger.Reusable lets the component reuse a built mapper, although get() here always creates a
 * new one.
 */
package uk.co.valroro.feature.paywall.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class PaywallErrorMapper_Factory implements Factory<PaywallErrorMapper> {
  private final Provider<Application> applicationProvider;

  public PaywallErrorMapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PaywallErrorMapper get() {
    // The application is requested at call time; the Application binding decides which instance is
    // passed in.
    return newInstance(applicationProvider.get());
  }

  public static PaywallErrorMapper_Factory create(Provider<Application> applicationProvider) {
    return new PaywallErrorMapper_Factory(applicationProvider);
  }

  public static PaywallErrorMapper newInstance(Application application) {
    return new PaywallErrorMapper(application);
  }
}
