/*
 * Creates NetworkObserveAccount objects from a Retrofit instance and an AccountMapper, each taken
 * from its own provider. The factory keeps both providers for its lifetime. get() reads them in
 * order, Retrofit first and then AccountMapper, and passes the results to newInstance. Callers
 * that already hold both objects can call newInstance directly. Nothing is cached, so each get()
 * yields a new NetworkObserveAccount.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkObserveAccount_Factory implements Factory<NetworkObserveAccount> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AccountMapper> accountMapperProvider;

  public NetworkObserveAccount_Factory(Provider<Retrofit> retrofitProvider,
      Provider<AccountMapper> accountMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.accountMapperProvider = accountMapperProvider;
  }

  @Override
  public NetworkObserveAccount get() {
    return newInstance(retrofitProvider.get(), accountMapperProvider.get());
  }

  public static NetworkObserveAccount_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<AccountMapper> accountMapperProvider) {
    return new NetworkObserveAccount_Factory(retrofitProvider, accountMapperProvider);
  }

  public static NetworkObserveAccount newInstance(Retrofit retrofit, AccountMapper accountMapper) {
    return new NetworkObserveAccount(retrofit, accountMapper);
  }
}
