/*
 * Builds GetPosts use cases from four providers: a Retrofit client, a PostsConverter, a GetPaywall
 * and a WallPostsSetMetadata. create() and the constructor only store the providers. get() pulls
 * one value from each provider and passes them to newInstance(), which calls the GetPosts
 * constructor. Nothing is cached here, so each get() yields a new GetPosts and asks every provider
 * again.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class GetPosts_Factory implements Factory<GetPosts> {
  /**
   * Providers are held unresolved, so no dependency is built until get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PostsConverter> postsConverterProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<WallPostsSetMetadata> wallPostsSetMetadataProvider;

  public GetPosts_Factory(Provider<Retrofit> retrofitProvider,
      Provider<PostsConverter> postsConverterProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<WallPostsSetMetadata> wallPostsSetMetadataProvider) {
    this.retrofitProvider = retrofitProvider;
    this.postsConverterProvider = postsConverterProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.wallPostsSetMetadataProvider = wallPostsSetMetadataProvider;
  }

  @Override
  public GetPosts get() {
    return newInstance(retrofitProvider.get(), postsConverterProvider.get(), getPaywallProvider.get(), wallPostsSetMetadataProvider.get());
  }

  public static GetPosts_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PostsConverter> postsConverterProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<WallPostsSetMetadata> wallPostsSetMetadataProvider) {
    return new GetPosts_Factory(retrofitProvider, postsConverterProvider, getPaywallProvider, wallPostsSetMetadataProvider);
  }

  /**
   * The argument order must match the GetPosts constructor, and get() relies on that order when it
   * forwards the resolved values.
   */
  public static GetPosts newInstance(Retrofit retrofit, PostsConverter postsConverter,
      GetPaywall getPaywall, WallPostsSetMetadata wallPostsSetMetadata) {
    return new GetPosts(retrofit, postsConverter, getPaywall, wallPostsSetMetadata);
  }
}
