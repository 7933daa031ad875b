/*
 * Dagger factory that obtains the GroupsApi from GroupModule.provideGroupsApi, given a Retrofit
 * instance. get() resolves the Retrofit provider and hands it with the module to newInstance,
 * which passes the module's return value through Preconditions.b.
 */
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.group.data.GroupsApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupModule_GroupsApi$group_sharedFactory implements Factory<GroupsApi> {
  private final GroupModule module;

  /**
   * Retrofit is read only inside get(), so it is not built when this factory is created.
   */
  private final Provider<Retrofit> retrofitProvider;

  public GroupModule_GroupsApi$group_sharedFactory(GroupModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupsApi get() {
    // Each call resolves the provider and calls the module again; this class stores no GroupsApi.
    return newInstance(module, retrofitProvider.get());
  }

  public static GroupModule_GroupsApi$group_sharedFactory create(GroupModule module,
      Provider<Retrofit> retrofitProvider) {
    return new GroupModule_GroupsApi$group_sharedFactory(module, retrofitProvider);
  }

  public static GroupsApi newInstance(GroupModule instance, Retrofit retrofit) {
    GroupsApi api = instance.provideGroupsApi(retrofit);
    Preconditions.b(api);
    return api;
  }
}
