// Dagger factory for uk.co.valroro.feature.group.GroupModule.getGroups, under the name the generated component calls.
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces an ObserveGroups by calling GroupModule.getGroups with a GroupMapper, a MetaDto.Mapper
 * and a GroupsApi taken from its providers at each get(). It stores no ObserveGroups of its own.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class GroupModule_GetGroupsFactory implements Factory<uk.co.valroro.feature.group.domain.ObserveGroups> {
  // The constructor only stores the module and providers; no dependency is created until get()
  // runs.
  private final uk.co.valroro.feature.group.GroupModule module;
  private final Provider<uk.co.valroro.feature.group.data.GroupMapper> p0Provider;
  private final Provider<uk.co.valroro.lib.pagination.data.MetaDto.Mapper> p1Provider;
  private final Provider<uk.co.valroro.feature.group.data.GroupsApi> p2Provider;

  public GroupModule_GetGroupsFactory(uk.co.valroro.feature.group.GroupModule module, Provider<uk.co.valroro.feature.group.data.GroupMapper> p0Provider, Provider<uk.co.valroro.lib.pagination.data.MetaDto.Mapper> p1Provider, Provider<uk.co.valroro.feature.group.data.GroupsApi> p2Provider) {
    this.module = module;
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
  }

  @Override
  public uk.co.valroro.feature.group.domain.ObserveGroups get() {
    // The three values are read in parameter order and passed straight to the static helper below.
    return getGroups(module, p0Provider.get(), p1Provider.get(), p2Provider.get());
  }

  public static GroupModule_GetGroupsFactory create(uk.co.valroro.feature.group.GroupModule module, Provider<uk.co.valroro.feature.group.data.GroupMapper> p0Provider, Provider<uk.co.valroro.lib.pagination.data.MetaDto.Mapper> p1Provider, Provider<uk.co.valroro.feature.group.data.GroupsApi> p2Provider) {
    return new GroupModule_GetGroupsFactory(module, p0Provider, p1Provider, p2Provider);
  }

  // Usable without a factory instance when the caller already holds the arguments.
  // checkNotNullFromProvides rejects a null result with a NullPointerException.
  public static uk.co.valroro.feature.group.domain.ObserveGroups getGroups(uk.co.valroro.feature.group.GroupModule instance, uk.co.valroro.feature.group.data.GroupMapper p0, uk.co.valroro.lib.pagination.data.MetaDto.Mapper p1, uk.co.valroro.feature.group.data.GroupsApi p2) {
    return Preconditions.checkNotNullFromProvides(instance.getGroups(p0, p1, p2));
  }
}
