/*
 * Builds BillingClientRxFactory objects for dependency injection from a Provider of Application.
 * Each get() asks the provider for the Application and constructs a new instance, because nothing
 * here caches the result.
 */
package uk.co.valroro.lib.billingclient;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingClientRxFactory_Factory implements Factory<BillingClientRxFactory> {
  private final Provider<Application> applicationProvider;

  public BillingClientRxFactory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BillingClientRxFactory get() {
    return newInstance(applicationProvider.get());
  }

  public static BillingClientRxFactory_Factory create(Provider<Application> applicationProvider) {
    return new BillingClientRxFactory_Factory(applicationProvider);
  }

  /**
   * Lets a caller that already holds the Application build the object directly, without going
   * through a Provider.
   */
  public static BillingClientRxFactory newInstance(Application application) {
    return new BillingClientRxFactory(application);
  }
}
