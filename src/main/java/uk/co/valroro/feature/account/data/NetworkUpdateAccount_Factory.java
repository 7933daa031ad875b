/*
 * Creates NetworkUpdateAccount objects, pairing a Retrofit instance with an AccountMapper. Both
 * come from providers captured by the constructor or by the static create(), which does the same
 * thing. Every get() call reads both providers afresh and constructs a new NetworkUpdateAccount
 * through newInstance. newInstance's argument order, Retrofit then mapper, must match the
 * NetworkUpdateAccount constructor.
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
public final class NetworkUpdateAccount_Factory implements Factory<NetworkUpdateAccount> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AccountMapper> accountMapperProvider;

  public NetworkUpdateAccount_Factory(Provider<Retrofit> retrofitProvider,
      Provider<AccountMapper> accountMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.accountMapperProvider = accountMapperProvider;
  }

  @Override
  public NetworkUpdateAccount get() {
    return newInstance(retrofitProvider.get(), accountMapperProvider.get());
  }

  public static NetworkUpdateAccount_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<AccountMapper> accountMapperProvider) {
    return new NetworkUpdateAccount_Factory(retrofitProvider, accountMapperProvider);
  }

  public static NetworkUpdateAccount newInstance(Retrofit retrofit, AccountMapper accountMapper) {
    return new NetworkUpdateAccount(retrofit, accountMapper);
  }
}
