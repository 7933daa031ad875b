/*
 * Dagger factory for ObserveAvailableGroups, built by GroupModule.provideAvailableGroups. get()
 * pulls a GroupMapper, a MetaDto.Mapper and a GroupsApi from the stored providers, in that order,
 * and hands them with the module to newInstance. newInstance passes the module's result through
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
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupModule_GetAvailableGroups$group_sharedFactory implements Factory<ObserveAvailableGroups> {
  /**
   * The module is kept directly because its provideAvailableGroups method produces the value; the
   * other inputs stay behind providers until get() runs.
   */
  private final GroupModule module;

  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  public GroupModule_GetAvailableGroups$group_sharedFactory(GroupModule module,
      Provider<GroupMapper> groupMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupMapperProvider = groupMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public ObserveAvailableGroups get() {
    // This class caches nothing, so each call reads all three providers again and asks the module
    // once more.
    return newInstance(module, groupMapperProvider.get(), metaMapperProvider.get(), groupsApiProvider.get());
  }

  public static GroupModule_GetAvailableGroups$group_sharedFactory create(GroupModule module,
      Provider<GroupMapper> groupMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    return new GroupModule_GetAvailableGroups$group_sharedFactory(module, groupMapperProvider, metaMapperProvider, groupsApiProvider);
  }

  /**
   * Static, so a caller holding the dependencies can skip the factory; the parameters line up one
   * for one with provideAvailableGroups.
   */
  public static ObserveAvailableGroups newInstance(GroupModule instance, GroupMapper groupMapper,
      MetaDto.Mapper metaMapper, GroupsApi groupsApi) {
    ObserveAvailableGroups groups = instance.provideAvailableGroups(groupMapper, metaMapper, groupsApi);
    Preconditions.b(groups);
    return groups;
  }
}
