/*
 * Builds WallPostsSetMetadata objects from a Retrofit provider, their only dependency. create()
 * stores the provider, and get() resolves it and constructs a new instance on every call. This
 * class does no caching.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class WallPostsSetMetadata_Factory implements Factory<WallPostsSetMetadata> {
  private final Provider<Retrofit> retrofitProvider;

  public WallPostsSetMetadata_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WallPostsSetMetadata get() {
    return newInstance(retrofitProvider.get());
  }

  public static WallPostsSetMetadata_Factory create(Provider<Retrofit> retrofitProvider) {
    return new WallPostsSetMetadata_Factory(retrofitProvider);
  }

  /**
   * Lets callers that already have a Retrofit client build the object without going through a
   * provider.
   */
  public static WallPostsSetMetadata newInstance(Retrofit retrofit) {
    return new WallPostsSetMetadata(retrofit);
  }
}
