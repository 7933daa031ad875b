/*
 * Builds AccountRepository instances for Dagger from five providers. The constructor or create
 * stores the providers, and each get call reads one value from every provider and hands all five
 * to newInstance. The ScopeMetadata names Singleton scope, but this class keeps no instance of its
 * own, and each get builds a new repository.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.AccountConverter;
import uk.co.valroro.feature.account.data.AccountMapper;
import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private final Provider<AccountConverter> converterProvider;

  private final Provider<AccountMapper> mapperProvider;

  public AccountRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<LoginDataVault> loginDataVaultProvider, Provider<AccountConverter> converterProvider,
      Provider<AccountMapper> mapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
    this.converterProvider = converterProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AccountRepository get() {
    // The provider arguments are evaluated left to right: retrofit, observeAccount,
    // loginDataVault, converter, mapper. Any provider without a scope may therefore give each
    // repository its own fresh dependency.
    return newInstance(retrofitProvider.get(), observeAccountProvider.get(), loginDataVaultProvider.get(), converterProvider.get(), mapperProvider.get());
  }

  public static AccountRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<LoginDataVault> loginDataVaultProvider, Provider<AccountConverter> converterProvider,
      Provider<AccountMapper> mapperProvider) {
    return new AccountRepository_Factory(retrofitProvider, observeAccountProvider, loginDataVaultProvider, converterProvider, mapperProvider);
  }

  /**
   * Takes ready-made dependencies and skips the providers. get delegates here, so the repository's
   * constructor call exists in only one place and stays in step with its parameter order.
   */
  public static AccountRepository newInstance(Retrofit retrofit, ObserveAccount observeAccount,
      LoginDataVault loginDataVault, AccountConverter converter, AccountMapper mapper) {
    return new AccountRepository(retrofit, observeAccount, loginDataVault, converter, mapper);
  }
}
