/*
 * Dagger factory that yields a GetGroup from GroupModule.provideGetGroup. It keeps the module and
 * a NetworkGetGroup provider. get() resolves that provider and hands both to newInstance, which
 * returns the module's result after Preconditions.b.
 */
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.group.data.NetworkGetGroup;
import uk.co.valroro.feature.group.domain.GetGroup;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupModule_GetGroup$group_sharedFactory implements Factory<GetGroup> {
  private final GroupModule module;

  /**
   * The dependency is not built until get() reads this provider.
   */
  private final Provider<NetworkGetGroup> networkGetGroupProvider;

  public GroupModule_GetGroup$group_sharedFactory(GroupModule module,
      Provider<NetworkGetGroup> networkGetGroupProvider) {
    this.module = module;
    this.networkGetGroupProvider = networkGetGroupProvider;
  }

  @Override
  public GetGroup get() {
    // Nothing is cached, so every call resolves the provider again and asks the module afresh.
    return newInstance(module, networkGetGroupProvider.get());
  }

  public static GroupModule_GetGroup$group_sharedFactory create(GroupModule module,
      Provider<NetworkGetGroup> networkGetGroupProvider) {
    return new GroupModule_GetGroup$group_sharedFactory(module, networkGetGroupProvider);
  }

  public static GetGroup newInstance(GroupModule instance, NetworkGetGroup networkGetGroup) {
    GetGroup getGroup = instance.provideGetGroup(networkGetGroup);
    Preconditions.b(getGroup);
    return getGroup;
  }
}
