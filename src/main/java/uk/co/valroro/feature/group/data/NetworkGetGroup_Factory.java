/*
 * Dagger factory that builds NetworkGetGroup through its constructor, with no module. get()
 * resolves a GroupsApi and then a GroupMapper from the stored providers and passes them, in that
 * order, to newInstance.
 */
package uk.co.valroro.feature.group.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkGetGroup_Factory implements Factory<NetworkGetGroup> {
  private final Provider<GroupsApi> groupsApiProvider;

  private final Provider<GroupMapper> groupMapperProvider;

  public NetworkGetGroup_Factory(Provider<GroupsApi> groupsApiProvider,
      Provider<GroupMapper> groupMapperProvider) {
    this.groupsApiProvider = groupsApiProvider;
    this.groupMapperProvider = groupMapperProvider;
  }

  @Override
  public NetworkGetGroup get() {
    // A new NetworkGetGroup is built on every call, since this class keeps no instance.
    return newInstance(groupsApiProvider.get(), groupMapperProvider.get());
  }

  public static NetworkGetGroup_Factory create(Provider<GroupsApi> groupsApiProvider,
      Provider<GroupMapper> groupMapperProvider) {
    return new NetworkGetGroup_Factory(groupsApiProvider, groupMapperProvider);
  }

  /**
   * Static, so code holding both dependencies can skip the factory; the API comes first, then the
   * mapper, to match the constructor.
   */
  public static NetworkGetGroup newInstance(GroupsApi groupsApi, GroupMapper groupMapper) {
    return new NetworkGetGroup(groupsApi, groupMapper);
  }
}
