/*
 * Supplies MembersRepository instances by resolving five dependencies from providers on each get
 * call: Retrofit, ObserveAccountGroups, MembersConverter, FriendMapper and DiscipleEventBus. The
 * providers are fixed at construction through create and are the only state kept. Every get
 * therefore constructs a fresh repository through newInstance. The argument order in the
 * constructor, get, newInstance and the repository constructor must stay aligned.
 */
package uk.co.valroro.feature.group.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.group.data.MembersConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersRepository_Factory implements Factory<MembersRepository> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * This factory needs two more providers than GroupsRepository_Factory: this one for
   * ObserveAccountGroups and busProvider for DiscipleEventBus.
   */
  private final Provider<ObserveAccountGroups> groupsProvider;

  private final Provider<MembersConverter> converterProvider;

  private final Provider<FriendMapper> mapperProvider;

  private final Provider<DiscipleEventBus> busProvider;

  public MembersRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ObserveAccountGroups> groupsProvider, Provider<MembersConverter> converterProvider,
      Provider<FriendMapper> mapperProvider, Provider<DiscipleEventBus> busProvider) {
    this.retrofitProvider = retrofitProvider;
    this.groupsProvider = groupsProvider;
    this.converterProvider = converterProvider;
    this.mapperProvider = mapperProvider;
    this.busProvider = busProvider;
  }

  @Override
  public MembersRepository get() {
    // Providers are called left to right in the repository's parameter order. A provider that
    // throws stops construction before any repository exists.
    return newInstance(retrofitProvider.get(), groupsProvider.get(), converterProvider.get(), mapperProvider.get(), busProvider.get());
  }

  public static MembersRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ObserveAccountGroups> groupsProvider, Provider<MembersConverter> converterProvider,
      Provider<FriendMapper> mapperProvider, Provider<DiscipleEventBus> busProvider) {
    return new MembersRepository_Factory(retrofitProvider, groupsProvider, converterProvider, mapperProvider, busProvider);
  }

  /**
   * Static, so already-resolved dependencies can be turned into a repository without a factory
   * instance; get delegates here.
   */
  public static MembersRepository newInstance(Retrofit retrofit, ObserveAccountGroups groups,
      MembersConverter converter, FriendMapper mapper, DiscipleEventBus bus) {
    return new MembersRepository(retrofit, groups, converter, mapper, bus);
  }
}
