// Dagger factory for uk.co.valroro.feature.group.GroupModule.provideGetGroup, under the name the generated component calls.
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces the GetGroup binding by handing a NetworkGetGroup from its provider to
 * GroupModule.provideGetGroup at each get().
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class GroupModule_ProvideGetGroupFactory implements Factory<uk.co.valroro.feature.group.domain.GetGroup> {
  private final uk.co.valroro.feature.group.GroupModule module;
  private final Provider<uk.co.valroro.feature.group.data.NetworkGetGroup> p0Provider;

  public GroupModule_ProvideGetGroupFactory(uk.co.valroro.feature.group.GroupModule module, Provider<uk.co.valroro.feature.group.data.NetworkGetGroup> p0Provider) {
    this.module = module;
    this.p0Provider = p0Provider;
  }

  @Override
  public uk.co.valroro.feature.group.domain.GetGroup get() {
    // The NetworkGetGroup is fetched here on every call, so the factory holds no instance.
    return provideGetGroup(module, p0Provider.get());
  }

  public static GroupModule_ProvideGetGroupFactory create(uk.co.valroro.feature.group.GroupModule module, Provider<uk.co.valroro.feature.group.data.NetworkGetGroup> p0Provider) {
    return new GroupModule_ProvideGetGroupFactory(module, p0Provider);
  }

  public static uk.co.valroro.feature.group.domain.GetGroup provideGetGroup(uk.co.valroro.feature.group.GroupModule instance, uk.co.valroro.feature.group.data.NetworkGetGroup p0) {
    // A null from provideGetGroup becomes a NullPointerException instead of an empty binding.
    return Preconditions.checkNotNullFromProvides(instance.provideGetGroup(p0));
  }
}
