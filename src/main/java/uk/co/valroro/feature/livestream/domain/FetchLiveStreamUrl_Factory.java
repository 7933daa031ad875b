/*
 * Supplies FetchLiveStreamUrl objects to Dagger from three providers: Retrofit, GetConfiguration
 * and ObserveAccount. get() resolves all three on each call and forwards them to newInstance,
 * which calls the constructor directly, so nothing is cached here and whether instances are shared
 * depends only on the providers given to create() or the constructor.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchLiveStreamUrl_Factory implements Factory<FetchLiveStreamUrl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<ObserveAccount> accountProvider;

  public FetchLiveStreamUrl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> configurationProvider, Provider<ObserveAccount> accountProvider) {
    this.retrofitProvider = retrofitProvider;
    this.configurationProvider = configurationProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public FetchLiveStreamUrl get() {
    // Arguments are resolved left to right, Retrofit, then configuration, then account, matching
    // the constructor's parameter order; because the three types differ, swapping two of them
    // would fail to compile.
    return newInstance(retrofitProvider.get(), configurationProvider.get(), accountProvider.get());
  }

  public static FetchLiveStreamUrl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> configurationProvider, Provider<ObserveAccount> accountProvider) {
    return new FetchLiveStreamUrl_Factory(retrofitProvider, configurationProvider, accountProvider);
  }

  public static FetchLiveStreamUrl newInstance(Retrofit retrofit,
      GetConfiguration configuration, ObserveAccount account) {
    return new FetchLiveStreamUrl(retrofit, configuration, account);
  }
}
