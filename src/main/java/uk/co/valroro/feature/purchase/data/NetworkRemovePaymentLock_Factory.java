/*
 * Dagger factory for NetworkRemovePaymentLock, which takes Retrofit, PaymentLockStorage and
 * GetConfiguration. create stores the three providers, and get resolves them in that order and
 * forwards the results to newInstance. newInstance calls the constructor, producing a new object
 * per call.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkRemovePaymentLock_Factory implements Factory<NetworkRemovePaymentLock> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * NetworkCreatePaymentLock receives the same storage type. The two see the same stored lock only
   * if they are handed one instance, and PaymentLockStorage_Factory returns a new one per get.
   */
  private final Provider<PaymentLockStorage> paymentLockStorageProvider;

  private final Provider<GetConfiguration> configurationProvider;

  public NetworkRemovePaymentLock_Factory(Provider<Retrofit> retrofitProvider,
      Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> configurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.paymentLockStorageProvider = paymentLockStorageProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NetworkRemovePaymentLock get() {
    // The providers are queried left to right, so a failure resolving Retrofit stops the storage
    // and configuration from being requested.
    return newInstance(retrofitProvider.get(), paymentLockStorageProvider.get(), configurationProvider.get());
  }

  public static NetworkRemovePaymentLock_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> configurationProvider) {
    return new NetworkRemovePaymentLock_Factory(retrofitProvider, paymentLockStorageProvider, configurationProvider);
  }

  public static NetworkRemovePaymentLock newInstance(Retrofit retrofit,
      PaymentLockStorage paymentLockStorage, GetConfiguration configuration) {
    return new NetworkRemovePaymentLock(retrofit, paymentLockStorage, configuration);
  }
}
