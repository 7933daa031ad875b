/*
 * Builds EventsRepository objects from five providers: Retrofit, ObserveAccount, EventMapper,
 * AccountMapper and GetPaywall. get resolves them left to right and passes the values to
 * newInstance, which calls the constructor in the same order. EventMapper comes from this package,
 * while the other four types are imported from other packages.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.AccountMapper;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

/**
 * The reusable scope is only recorded here; the class itself holds no built instance, so any reuse
 * of a repository happens outside it.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class EventsRepository_Factory implements Factory<EventsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<EventMapper> eventMapperProvider;

  private final Provider<AccountMapper> accountMapperProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  public EventsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<EventMapper> eventMapperProvider,
      Provider<AccountMapper> accountMapperProvider, Provider<GetPaywall> getPaywallProvider) {
    this.retrofitProvider = retrofitProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.eventMapperProvider = eventMapperProvider;
    this.accountMapperProvider = accountMapperProvider;
    this.getPaywallProvider = getPaywallProvider;
  }

  @Override
  public EventsRepository get() {
    // Every call fetches all five dependencies again, so an exception from one provider stops
    // construction before the later ones are asked.
    return newInstance(retrofitProvider.get(), observeAccountProvider.get(), eventMapperProvider.get(), accountMapperProvider.get(), getPaywallProvider.get());
  }

  public static EventsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<EventMapper> eventMapperProvider,
      Provider<AccountMapper> accountMapperProvider, Provider<GetPaywall> getPaywallProvider) {
    return new EventsRepository_Factory(retrofitProvider, observeAccountProvider, eventMapperProvider, accountMapperProvider, getPaywallProvider);
  }

  /**
   * Static so a repository can be built directly from existing dependencies without any providers.
   */
  public static EventsRepository newInstance(Retrofit retrofit, ObserveAccount observeAccount,
      EventMapper eventMapper, AccountMapper accountMapper, GetPaywall getPaywall) {
    return new EventsRepository(retrofit, observeAccount, eventMapper, accountMapper, getPaywall);
  }
}
