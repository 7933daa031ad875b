/*
 * Creates VerifyPurchaseJobScheduler objects for Dagger from an Application provider. No scope is
 * declared, so each get() call yields a new scheduler.
 */
package uk.co.valroro.feature.purchase.data.verify;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseJobScheduler_Factory implements Factory<VerifyPurchaseJobScheduler> {
  private final Provider<Application> applicationProvider;

  public VerifyPurchaseJobScheduler_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VerifyPurchaseJobScheduler get() {
    // The application is fetched from the provider on every call rather than cached in this
    // factory, so each scheduler receives whatever the provider returns at that moment.
    return newInstance(applicationProvider.get());
  }

  public static VerifyPurchaseJobScheduler_Factory create(
      Provider<Application> applicationProvider) {
    return new VerifyPurchaseJobScheduler_Factory(applicationProvider);
  }

  public static VerifyPurchaseJobScheduler newInstance(Application application) {
    return new VerifyPurchaseJobScheduler(application);
  }
}
