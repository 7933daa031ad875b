/*
 * Builds CreatePost objects for the Dagger graph from a Retrofit provider and a
 * ModifyPostBody.Mapper provider. The graph calls create once to obtain this factory, then calls
 * get whenever it needs a CreatePost. get resolves both providers and passes the results to
 * newInstance, which is also usable on its own with ready-made arguments.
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
public final class CreatePost_Factory implements Factory<CreatePost> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ModifyPostBody.Mapper> mapperProvider;

  public CreatePost_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ModifyPostBody.Mapper> mapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Both providers are queried on every call and a new CreatePost is built each time; this factory
   * keeps no instance.
   */
  @Override
  public CreatePost get() {
    return newInstance(retrofitProvider.get(), mapperProvider.get());
  }

  public static CreatePost_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ModifyPostBody.Mapper> mapperProvider) {
    return new CreatePost_Factory(retrofitProvider, mapperProvider);
  }

  public static CreatePost newInstance(Retrofit retrofit, ModifyPostBody.Mapper mapper) {
    return new CreatePost(retrofit, mapper);
  }
}
