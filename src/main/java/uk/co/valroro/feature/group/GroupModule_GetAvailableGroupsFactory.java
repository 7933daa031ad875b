// Dagger factory for uk.co.valroro.feature.group.GroupModule.getAvailableGroups, under the name the generated component calls.
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an ObserveAvailableGroups from GroupModule.getAvailableGroups, feeding it a
 * GroupMapper, a MetaDto.Mapper and a GroupsApi. Nothing is cached here: every get() asks the
 * providers and calls the module method again.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class GroupModule_GetAvailableGroupsFactory implements Factory<uk.co.valroro.feature.group.domain.ObserveAvailableGroups> {
  // The module instance that the static getAvailableGroups calls into. The providers that follow
  // are kept unread until get().
  private final uk.co.valroro.feature.group.GroupModule module;
  private final Provider<uk.co.valroro.feature.group.data.GroupMapper> p0Provider;
  private final Provider<uk.co.valroro.lib.pagination.data.MetaDto.Mapper> p1Provider;
  private final Provider<uk.co.valroro.feature.group.data.GroupsApi> p2Provider;

  public GroupModule_GetAvailableGroupsFactory(uk.co.valroro.feature.group.GroupModule module, Provider<uk.co.valroro.feature.group.data.GroupMapper> p0Provider, Provider<uk.co.valroro.lib.pagination.data.MetaDto.Mapper> p1Provider, Provider<uk.co.valroro.feature.group.data.GroupsApi> p2Provider) {
    this.module = module;
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
  }

  @Override
  public uk.co.valroro.feature.group.domain.ObserveAvailableGroups get() {
    // Provider values are fetched at this call, not at construction, so a provider that yields new
    // objects gives new ones each time.
    return getAvailableGroups(module, p0Provider.get(), p1Provider.get(), p2Provider.get());
  }

  // A static way to build the factory from the same arguments as the constructor.
  public static GroupModule_GetAvailableGroupsFactory create(uk.co.valroro.feature.group.GroupModule module, Provider<uk.co.valroro.feature.group.data.GroupMapper> p0Provider, Provider<uk.co.valroro.lib.pagination.data.MetaDto.Mapper> p1Provider, Provider<uk.co.valroro.feature.group.data.GroupsApi> p2Provider) {
    return new GroupModule_GetAvailableGroupsFactory(module, p0Provider, p1Provider, p2Provider);
  }

  public static uk.co.valroro.feature.group.domain.ObserveAvailableGroups getAvailableGroups(uk.co.valroro.feature.group.GroupModule instance, uk.co.valroro.feature.group.data.GroupMapper p0, uk.co.valroro.lib.pagination.data.MetaDto.Mapper p1, uk.co.valroro.feature.group.data.GroupsApi p2) {
    // A null from the module method ends in a NullPointerException rather than a null
    // ObserveAvailableGroups.
    return Preconditions.checkNotNullFromProvides(instance.getAvailableGroups(p0, p1, p2));
  }
}
