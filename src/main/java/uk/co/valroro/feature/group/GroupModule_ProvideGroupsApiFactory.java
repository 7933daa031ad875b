// Dagger factory for uk.co.valroro.feature.group.GroupModule.provideGroupsApi, under the name the generated component calls.
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces the GroupsApi by passing the Retrofit instance from its provider to
 * GroupModule.provideGroupsApi.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class GroupModule_ProvideGroupsApiFactory implements Factory<uk.co.valroro.feature.group.data.GroupsApi> {
  private final uk.co.valroro.feature.group.GroupModule module;
  private final Provider<retrofit2.Retrofit> p0Provider;

  public GroupModule_ProvideGroupsApiFactory(uk.co.valroro.feature.group.GroupModule module, Provider<retrofit2.Retrofit> p0Provider) {
    this.module = module;
    this.p0Provider = p0Provider;
  }

  @Override
  public uk.co.valroro.feature.group.data.GroupsApi get() {
    // Retrofit is requested and the module method is run on each call; the factory holds no
    // GroupsApi.
    return provideGroupsApi(module, p0Provider.get());
  }

  public static GroupModule_ProvideGroupsApiFactory create(uk.co.valroro.feature.group.GroupModule module, Provider<retrofit2.Retrofit> p0Provider) {
    return new GroupModule_ProvideGroupsApiFactory(module, p0Provider);
  }

  public static uk.co.valroro.feature.group.data.GroupsApi provideGroupsApi(uk.co.valroro.feature.group.GroupModule instance, retrofit2.Retrofit p0) {
    // A null GroupsApi from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupsApi(p0));
  }
}
