/*
 * Dagger factory that yields an ObserveGroups through GroupModule.provideGroups. Its constructor
 * and create() store the module and three providers. get() reads a GroupMapper, a MetaDto.Mapper
 * and a GroupsApi, in that order, and passes them to newInstance. newInstance calls the module and
 * passes the value through Preconditions.b before returning it.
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
import uk.co.valroro.feature.group.domain.ObserveGroups;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupModule_GetGroups$group_sharedFactory implements Factory<ObserveGroups> {
  /**
   * Kept as an instance rather than a provider because provideGroups on it makes the result.
   */
  private final GroupModule module;

  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  public GroupModule_GetGroups$group_sharedFactory(GroupModule module,
      Provider<GroupMapper> groupMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupMapperProvider = groupMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public ObserveGroups get() {
    // The providers are resolved on each call and no result is kept, so every get() asks the
    // module again.
    return newInstance(module, groupMapperProvider.get(), metaMapperProvider.get(), groupsApiProvider.get());
  }

  public static GroupModule_GetGroups$group_sharedFactory create(GroupModule module,
      Provider<GroupMapper> groupMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    return new GroupModule_GetGroups$group_sharedFactory(module, groupMapperProvider, metaMapperProvider, groupsApiProvider);
  }

  /**
   * Static, so callers holding the dependencies can build the value without a factory; the
   * argument order follows provideGroups.
   */
  public static ObserveGroups newInstance(GroupModule instance, GroupMapper groupMapper,
      MetaDto.Mapper metaMapper, GroupsApi groupsApi) {
    ObserveGroups groups = instance.provideGroups(groupMapper, metaMapper, groupsApi);
    Preconditions.b(groups);
    return groups;
  }
}
