/*
 * Dagger factory for NetworkCreatePaymentLock, whose static methods CreatePaymentLockMapper
 * forwards to. It needs Retrofit, Gson, PaymentLockStorage and the GetConfiguration use case. get
 * resolves these in that order and passes them to newInstance. Of the three payment-lock factories
 * in this package, only this one takes Gson.
 */
package uk.co.valroro.feature.purchase.data;

import com.google.gson.Gson;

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
public final class NetworkCreatePaymentLock_Factory implements Factory<NetworkCreatePaymentLock> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * NetworkRemovePaymentLock is also given a PaymentLockStorage. The two share stored lock state
   * only if they receive the same instance, and PaymentLockStorage_Factory builds a new one on
   * every get.
   */
  private final Provider<PaymentLockStorage> paymentLockStorageProvider;

  /**
   * Despite the name, this carries the GetConfiguration use case, not a Configuration value.
   */
  private final Provider<GetConfiguration> configurationProvider;

  public NetworkCreatePaymentLock_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider, Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> configurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
    this.paymentLockStorageProvider = paymentLockStorageProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NetworkCreatePaymentLock get() {
    // The providers are resolved in parameter order, Retrofit first and configuration last, and a
    // new object is built on each call.
    return newInstance(retrofitProvider.get(), gsonProvider.get(), paymentLockStorageProvider.get(), configurationProvider.get());
  }

  public static NetworkCreatePaymentLock_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider, Provider<PaymentLockStorage> paymentLockStorageProvider,
      Provider<GetConfiguration> configurationProvider) {
    return new NetworkCreatePaymentLock_Factory(retrofitProvider, gsonProvider, paymentLockStorageProvider, configurationProvider);
  }

  public static NetworkCreatePaymentLock newInstance(Retrofit retrofit, Gson gson,
      PaymentLockStorage paymentLockStorage, GetConfiguration configuration) {
    return new NetworkCreatePaymentLock(retrofit, gson, paymentLockStorage, configuration);
  }
}
