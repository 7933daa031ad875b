/*
 * Assembles GetPaywallNetwork from four dependencies: a Retrofit instance, a
 * BillingClientRx.Factory, a PaywallMapper and an ObserveStartup. The factory holds each one as a
 * Provider and resolves them only inside get(), so it can be created before any of them exist. No
 * scope is named, so every get() yields a new GetPaywallNetwork with freshly requested
 * dependencies.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.ObserveStartup;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPaywallNetwork_Factory implements Factory<GetPaywallNetwork> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  private final Provider<PaywallMapper> mapperProvider;

  private final Provider<ObserveStartup> startupProvider;

  public GetPaywallNetwork_Factory(Provider<Retrofit> retrofitProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<PaywallMapper> mapperProvider, Provider<ObserveStartup> startupProvider) {
    this.retrofitProvider = retrofitProvider;
    this.billingClientFactoryProvider = billingClientFactoryProvider;
    this.mapperProvider = mapperProvider;
    this.startupProvider = startupProvider;
  }

  @Override
  public GetPaywallNetwork get() {
    // Arguments follow the constructor's parameter order. The four types differ, so a swapped pair
    // fails to compile rather than mis-wiring silently.
    return newInstance(retrofitProvider.get(), billingClientFactoryProvider.get(), mapperProvider.get(), startupProvider.get());
  }

  public static GetPaywallNetwork_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<BillingClientRx.Factory> billingClientFactoryProvider,
      Provider<PaywallMapper> mapperProvider, Provider<ObserveStartup> startupProvider) {
    return new GetPaywallNetwork_Factory(retrofitProvider, billingClientFactoryProvider, mapperProvider, startupProvider);
  }

  /**
   * Static path that skips the providers, so callers can pass ready objects straight to the
   * constructor.
   */
  public static GetPaywallNetwork newInstance(Retrofit retrofit,
      BillingClientRx.Factory billingClientFactory, PaywallMapper mapper,
      ObserveStartup startup) {
    return new GetPaywallNetwork(retrofit, billingClientFactory, mapper, startup);
  }
}
