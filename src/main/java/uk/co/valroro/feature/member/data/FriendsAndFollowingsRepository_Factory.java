/*
 * A Dagger factory that builds a FriendsAndFollowingsRepository from a Retrofit instance, a
 * FriendMapper and a GetConfiguration, each taken from its own Provider. get goes through
 * newInstance, so both paths build the repository with the same three arguments in the same order.
 */
package uk.co.valroro.feature.member.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

/**
 * The scope annotation below carries no value, unlike the Singleton one on
 * FiltersDataSource_Factory.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class FriendsAndFollowingsRepository_Factory implements Factory<FriendsAndFollowingsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  private final Provider<GetConfiguration> configurationProvider;

  public FriendsAndFollowingsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FriendMapper> friendMapperProvider,
      Provider<GetConfiguration> configurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.friendMapperProvider = friendMapperProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public FriendsAndFollowingsRepository get() {
    // On every get the providers are called left to right, Retrofit then mapper then
    // configuration, and a new repository is built each time.
    return newInstance(retrofitProvider.get(), friendMapperProvider.get(), configurationProvider.get());
  }

  public static FriendsAndFollowingsRepository_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<FriendMapper> friendMapperProvider,
      Provider<GetConfiguration> configurationProvider) {
    return new FriendsAndFollowingsRepository_Factory(retrofitProvider, friendMapperProvider, configurationProvider);
  }

  public static FriendsAndFollowingsRepository newInstance(Retrofit retrofit,
      FriendMapper friendMapper, GetConfiguration configuration) {
    return new FriendsAndFollowingsRepository(retrofit, friendMapper, configuration);
  }
}
