/*
 * Builds GetWallPosts use cases from a Retrofit client, a WallPostsSetMetadata, a GetPaywall and a
 * WallPostConverter. create() and the constructor only store the providers. get() resolves each
 * provider once per call, in that order, and hands the values to newInstance(). Every call
 * therefore returns a new GetWallPosts with freshly requested dependencies.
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
public final class GetWallPosts_Factory implements Factory<GetWallPosts> {
  /**
   * Stored unresolved; the Retrofit client is only requested when get() is called.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WallPostsSetMetadata> wallPostsSetMetadataProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<WallPostConverter> wallPostConverterProvider;

  public GetWallPosts_Factory(Provider<Retrofit> retrofitProvider,
      Provider<WallPostsSetMetadata> wallPostsSetMetadataProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<WallPostConverter> wallPostConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.wallPostsSetMetadataProvider = wallPostsSetMetadataProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.wallPostConverterProvider = wallPostConverterProvider;
  }

  @Override
  public GetWallPosts get() {
    // The provider order here follows the GetWallPosts constructor, which differs from GetPosts:
    // the metadata comes before the paywall, and the converter comes last.
    return newInstance(retrofitProvider.get(), wallPostsSetMetadataProvider.get(), getPaywallProvider.get(), wallPostConverterProvider.get());
  }

  public static GetWallPosts_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<WallPostsSetMetadata> wallPostsSetMetadataProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<WallPostConverter> wallPostConverterProvider) {
    return new GetWallPosts_Factory(retrofitProvider, wallPostsSetMetadataProvider, getPaywallProvider, wallPostConverterProvider);
  }

  /**
   * Static, so callers that already hold the four values can build the use case without any
   * providers.
   */
  public static GetWallPosts newInstance(Retrofit retrofit,
      WallPostsSetMetadata wallPostsSetMetadata, GetPaywall getPaywall,
      WallPostConverter wallPostConverter) {
    return new GetWallPosts(retrofit, wallPostsSetMetadata, getPaywall, wallPostConverter);
  }
}
