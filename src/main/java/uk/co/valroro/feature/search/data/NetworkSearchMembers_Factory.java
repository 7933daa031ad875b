/*
 * Dagger factory for NetworkSearchMembers, built from three providers: Retrofit, FriendMapper and
 * MetaDto.Mapper. create wraps them. Each get resolves all three and calls newInstance, the only
 * place the constructor is invoked, so every call returns a fresh NetworkSearchMembers.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkSearchMembers_Factory implements Factory<NetworkSearchMembers> {
  // The factory stores providers rather than values, so dependencies are looked up at each get and
  // not when the factory is created.
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  public NetworkSearchMembers_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FriendMapper> friendMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.friendMapperProvider = friendMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
  }

  @Override
  public NetworkSearchMembers get() {
    return newInstance(retrofitProvider.get(), friendMapperProvider.get(), metaMapperProvider.get());
  }

  public static NetworkSearchMembers_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<FriendMapper> friendMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider) {
    return new NetworkSearchMembers_Factory(retrofitProvider, friendMapperProvider, metaMapperProvider);
  }

  // Static entry point for building an instance from dependencies already in hand, in constructor
  // order.
  public static NetworkSearchMembers newInstance(Retrofit retrofit, FriendMapper friendMapper,
      MetaDto.Mapper metaMapper) {
    return new NetworkSearchMembers(retrofit, friendMapper, metaMapper);
  }
}
