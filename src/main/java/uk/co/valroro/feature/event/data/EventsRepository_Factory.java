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

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class EventsRepository_Factory implements Factory<EventsRepository> {
  public Provider<Retrofit> retrofitProvider;

  public Provider<ObserveAccount> observeAccountProvider;

  public Provider<EventMapper> eventMapperProvider;

  public Provider<AccountMapper> accountMapperProvider;

  public Provider<GetPaywall> getPaywallProvider;

  @Override
  public EventsRepository get() {
    // Every call resolves all five providers, including Retrofit, and returns a new
    // EventsRepository; nothing is cached here.
    return newInstance(retrofitProvider.get(), observeAccountProvider.get(), eventMapperProvider.get(), accountMapperProvider.get(), getPaywallProvider.get());
  }

  public static EventsRepository newInstance(Retrofit retrofit, ObserveAccount observeAccount,
      EventMapper eventMapper, AccountMapper accountMapper, GetPaywall getPaywall) {
    return new EventsRepository(retrofit, observeAccount, eventMapper, accountMapper, getPaywall);
  }
}
