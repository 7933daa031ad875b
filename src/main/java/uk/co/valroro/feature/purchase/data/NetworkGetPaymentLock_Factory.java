/*
 * Dagger factory for NetworkGetPaymentLock, which needs only Retrofit and the GetConfiguration use
 * case. get resolves both providers, Retrofit first, and constructs a new object on each call.
 * Unlike the create and remove counterparts in this package, it takes no PaymentLockStorage.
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
public final class NetworkGetPaymentLock_Factory implements Factory<NetworkGetPaymentLock> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetConfiguration> configurationProvider;

  public NetworkGetPaymentLock_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> configurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NetworkGetPaymentLock get() {
    return newInstance(retrofitProvider.get(), configurationProvider.get());
  }

  public static NetworkGetPaymentLock_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> configurationProvider) {
    return new NetworkGetPaymentLock_Factory(retrofitProvider, configurationProvider);
  }

  /**
   * Constructs directly from resolved values, so a caller that already holds a Retrofit and a
   * GetConfiguration can bypass the providers.
   */
  public static NetworkGetPaymentLock newInstance(Retrofit retrofit,
      GetConfiguration configuration) {
    return new NetworkGetPaymentLock(retrofit, configuration);
  }
}
