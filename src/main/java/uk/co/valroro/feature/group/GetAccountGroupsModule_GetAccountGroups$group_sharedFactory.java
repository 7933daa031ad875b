/*
 * Dagger factory that yields an ObserveAccountGroups by asking a GetAccountGroupsModule instance
 * for one. create() or the constructor stores the module and three providers. get() reads a
 * GroupMapper, a MetaDto.Mapper and a GroupsApi from those providers, in that order. It then calls
 * newInstance, which invokes getAccountGroups with them and passes the result through
 * Preconditions.b before returning it.
 */
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.group.data.GroupMapper;
import uk.co.valroro.feature.group.data.GroupsApi;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.lib.pagination.data.MetaDto;

/**
 * Factory for ObserveAccountGroups that goes through GetAccountGroupsModule.getAccountGroups.
 * It stores providers rather than instances, so no dependency is built until get() runs.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAccountGroupsModule_GetAccountGroups$group_sharedFactory implements Factory<ObserveAccountGroups> {
  /**
   * Held as a plain instance, not a provider, because its getAccountGroups method is what builds
   * the result.
   */
  private final GetAccountGroupsModule module;

  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  public GetAccountGroupsModule_GetAccountGroups$group_sharedFactory(GetAccountGroupsModule module,
      Provider<GroupMapper> groupMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupMapperProvider = groupMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public ObserveAccountGroups get() {
    // The providers are read again on every call and this class keeps no result, so repeated get()
    // calls return whatever getAccountGroups yields for the instances the providers hand out.
    return newInstance(module, groupMapperProvider.get(), metaMapperProvider.get(), groupsApiProvider.get());
  }

  public static GetAccountGroupsModule_GetAccountGroups$group_sharedFactory create(GetAccountGroupsModule module,
      Provider<GroupMapper> groupMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    return new GetAccountGroupsModule_GetAccountGroups$group_sharedFactory(module, groupMapperProvider, metaMapperProvider, groupsApiProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the result without
   * creating a factory; the argument order matches getAccountGroups.
   */
  public static ObserveAccountGroups newInstance(GetAccountGroupsModule instance,
      GroupMapper groupMapper, MetaDto.Mapper metaMapper, GroupsApi groupsApi) {
    ObserveAccountGroups groups = instance.getAccountGroups(groupMapper, metaMapper, groupsApi);
    Preconditions.b(groups);
    return groups;
  }
}
