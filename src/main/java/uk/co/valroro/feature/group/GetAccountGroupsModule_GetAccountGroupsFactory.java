// Dagger factory for uk.co.valroro.feature.group.GetAccountGroupsModule.getAccountGroups, under the name the generated component calls.
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an ObserveAccountGroups by passing a GroupMapper, a MetaDto.Mapper and a GroupsApi to
 * GetAccountGroupsModule.getAccountGroups. It keeps no result, so each get() runs the module
 * method again and returns a new value if that method creates one.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class GetAccountGroupsModule_GetAccountGroupsFactory implements Factory<uk.co.valroro.feature.group.domain.ObserveAccountGroups> {
  // The module instance whose method does the building. The three providers are only stored here
  // and are read later by get().
  private final uk.co.valroro.feature.group.GetAccountGroupsModule module;
  private final Provider<uk.co.valroro.feature.group.data.GroupMapper> p0Provider;
  private final Provider<uk.co.valroro.lib.pagination.data.MetaDto.Mapper> p1Provider;
  private final Provider<uk.co.valroro.feature.group.data.GroupsApi> p2Provider;

  public GetAccountGroupsModule_GetAccountGroupsFactory(uk.co.valroro.feature.group.GetAccountGroupsModule module, Provider<uk.co.valroro.feature.group.data.GroupMapper> p0Provider, Provider<uk.co.valroro.lib.pagination.data.MetaDto.Mapper> p1Provider, Provider<uk.co.valroro.feature.group.data.GroupsApi> p2Provider) {
    this.module = module;
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
  }

  @Override
  public uk.co.valroro.feature.group.domain.ObserveAccountGroups get() {
    // Asks each provider for its current value, in the order mapper, meta mapper, API, just before
    // calling the module.
    return getAccountGroups(module, p0Provider.get(), p1Provider.get(), p2Provider.get());
  }

  // Same as the constructor; no provider is read yet.
  public static GetAccountGroupsModule_GetAccountGroupsFactory create(uk.co.valroro.feature.group.GetAccountGroupsModule module, Provider<uk.co.valroro.feature.group.data.GroupMapper> p0Provider, Provider<uk.co.valroro.lib.pagination.data.MetaDto.Mapper> p1Provider, Provider<uk.co.valroro.feature.group.data.GroupsApi> p2Provider) {
    return new GetAccountGroupsModule_GetAccountGroupsFactory(module, p0Provider, p1Provider, p2Provider);
  }

  public static uk.co.valroro.feature.group.domain.ObserveAccountGroups getAccountGroups(uk.co.valroro.feature.group.GetAccountGroupsModule instance, uk.co.valroro.feature.group.data.GroupMapper p0, uk.co.valroro.lib.pagination.data.MetaDto.Mapper p1, uk.co.valroro.feature.group.data.GroupsApi p2) {
    // checkNotNullFromProvides throws a NullPointerException if getAccountGroups returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.getAccountGroups(p0, p1, p2));
  }
}
