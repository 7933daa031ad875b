/*
 * Creates NetworkGetEvent objects from a Retrofit instance, an EventMapper, an AccountMapper and a
 * GetPaywall. create keeps the four providers. get resolves them in constructor order and forwards
 * them to newInstance, so each get gives a new NetworkGetEvent. Whether the dependencies are
 * shared depends on their own providers.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.AccountMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkGetEvent_Factory implements Factory<NetworkGetEvent> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<EventMapper> eventMapperProvider;

  private final Provider<AccountMapper> accountMapperProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  public NetworkGetEvent_Factory(Provider<Retrofit> retrofitProvider,
      Provider<EventMapper> eventMapperProvider, Provider<AccountMapper> accountMapperProvider,
      Provider<GetPaywall> getPaywallProvider) {
    this.retrofitProvider = retrofitProvider;
    this.eventMapperProvider = eventMapperProvider;
    this.accountMapperProvider = accountMapperProvider;
    this.getPaywallProvider = getPaywallProvider;
  }

  @Override
  public NetworkGetEvent get() {
    // Each provider is called once per get, in the order shown.
    return newInstance(retrofitProvider.get(), eventMapperProvider.get(), accountMapperProvider.get(), getPaywallProvider.get());
  }

  public static NetworkGetEvent_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<EventMapper> eventMapperProvider, Provider<AccountMapper> accountMapperProvider,
      Provider<GetPaywall> getPaywallProvider) {
    return new NetworkGetEvent_Factory(retrofitProvider, eventMapperProvider, accountMapperProvider, getPaywallProvider);
  }

  /**
   * Static construction path for callers already holding all four dependencies, with parameters in
   * the same order as the NetworkGetEvent constructor.
   */
  public static NetworkGetEvent newInstance(Retrofit retrofit, EventMapper eventMapper,
      AccountMapper accountMapper, GetPaywall getPaywall) {
    return new NetworkGetEvent(retrofit, eventMapper, accountMapper, getPaywall);
  }
}
