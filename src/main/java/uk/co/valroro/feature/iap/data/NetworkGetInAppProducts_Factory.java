/*
 * Builds NetworkGetInAppProducts objects for Dagger. get() pulls a Retrofit and a
 * BillingClientRx.Factory from the two providers held since construction and hands them to
 * newInstance, which calls the constructor. Each get() asks both providers again, so whether those
 * dependencies are shared is decided by the providers' own scoping, not by this class.
 */
package uk.co.valroro.feature.iap.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkGetInAppProducts_Factory implements Factory<NetworkGetInAppProducts> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  public NetworkGetInAppProducts_Factory(Provider<Retrofit> retrofitProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.billingClientFactoryProvider = billingClientFactoryProvider;
  }

  @Override
  public NetworkGetInAppProducts get() {
    // Retrofit is fetched first because that is the order of the constructor's parameters.
    return newInstance(retrofitProvider.get(), billingClientFactoryProvider.get());
  }

  public static NetworkGetInAppProducts_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider) {
    return new NetworkGetInAppProducts_Factory(retrofitProvider, billingClientFactoryProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the object directly, without
   * providers.
   */
  public static NetworkGetInAppProducts newInstance(Retrofit retrofit,
      BillingClientRx.Factory billingClientFactory) {
    return new NetworkGetInAppProducts(retrofit, billingClientFactory);
  }
}
