/*
 * Builds EditPost objects for the Dagger graph from a Retrofit provider and a
 * ModifyPostBody.Mapper provider. The graph calls create once for the factory and get for each
 * EditPost it needs. get resolves both providers and hands the results to newInstance, which can
 * also be called directly with ready-made arguments.
 */
package uk.co.valroro.feature.post.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditPost_Factory implements Factory<EditPost> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ModifyPostBody.Mapper> mapperProvider;

  public EditPost_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ModifyPostBody.Mapper> mapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Each call asks both providers again and constructs a new EditPost; nothing is cached at this
   * level.
   */
  @Override
  public EditPost get() {
    return newInstance(retrofitProvider.get(), mapperProvider.get());
  }

  public static EditPost_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ModifyPostBody.Mapper> mapperProvider) {
    return new EditPost_Factory(retrofitProvider, mapperProvider);
  }

  public static EditPost newInstance(Retrofit retrofit, ModifyPostBody.Mapper mapper) {
    return new EditPost(retrofit, mapper);
  }
}
