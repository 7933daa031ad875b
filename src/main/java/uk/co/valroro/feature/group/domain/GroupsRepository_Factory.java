/*
 * Builds a new GroupsRepository on every get call from a Retrofit, a GroupMembershipConverter and
 * a FriendMapper, each taken from its own provider. create only wraps the three providers. get
 * resolves them and hands them to newInstance, the one place the repository constructor is called.
 * Nothing is cached, so a change to the constructor's parameters must be matched in the provider
 * fields, get and newInstance together.
 */
package uk.co.valroro.feature.group.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.group.data.GroupMembershipConverter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GroupsRepository_Factory implements Factory<GroupsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GroupMembershipConverter> converterProvider;

  private final Provider<FriendMapper> mapperProvider;

  public GroupsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GroupMembershipConverter> converterProvider,
      Provider<FriendMapper> mapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.converterProvider = converterProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GroupsRepository get() {
    // Each provider is asked again on every call, in constructor-argument order, so the
    // dependencies are only as shared as their own providers make them.
    return newInstance(retrofitProvider.get(), converterProvider.get(), mapperProvider.get());
  }

  public static GroupsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GroupMembershipConverter> converterProvider,
      Provider<FriendMapper> mapperProvider) {
    return new GroupsRepository_Factory(retrofitProvider, converterProvider, mapperProvider);
  }

  /**
   * Static and provider-free, so a caller that already holds resolved dependencies can build a
   * repository directly; get goes through it as well.
   */
  public static GroupsRepository newInstance(Retrofit retrofit, GroupMembershipConverter converter,
      FriendMapper mapper) {
    return new GroupsRepository(retrofit, converter, mapper);
  }
}
