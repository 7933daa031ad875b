/*
 * Builds PostsRepositoryV2Impl objects from eight providers: Retrofit, PostsConverter,
 * FriendRequestsRepository, ToggleBookmark, PollMapper, WallPostsSetMetadata, GetPaywall and
 * WallPostConverter. get() resolves them in that order and passes them to newInstance(). The
 * result is the type that the PostModule binding factory accepts and returns as the
 * PostsRepositoryV2 interface. Every get() builds a new implementation and asks both converter
 * providers for values again.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.poll.data.PollMapper;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class PostsRepositoryV2Impl_Factory implements Factory<PostsRepositoryV2Impl> {
  /**
   * Only stored; nothing is requested from these providers until get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  /**
   * This repository takes both the PostsConverter and WallPostConverter providers, the same two
   * converters that GetPosts and GetWallPosts each take on their own.
   */
  private final Provider<PostsConverter> postsConverterProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<ToggleBookmark> toggleBookmarkProvider;

  /**
   * PollMapper is requested directly here, and it is also a dependency of both converter
   * factories.
   */
  private final Provider<PollMapper> pollMapperProvider;

  private final Provider<WallPostsSetMetadata> wallPostsSetMetadataProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<WallPostConverter> wallPostConverterProvider;

  public PostsRepositoryV2Impl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<PostsConverter> postsConverterProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<ToggleBookmark> toggleBookmarkProvider, Provider<PollMapper> pollMapperProvider,
      Provider<WallPostsSetMetadata> wallPostsSetMetadataProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<WallPostConverter> wallPostConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.postsConverterProvider = postsConverterProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.toggleBookmarkProvider = toggleBookmarkProvider;
    this.pollMapperProvider = pollMapperProvider;
    this.wallPostsSetMetadataProvider = wallPostsSetMetadataProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.wallPostConverterProvider = wallPostConverterProvider;
  }

  @Override
  public PostsRepositoryV2Impl get() {
    // Arguments are evaluated left to right, so the Retrofit provider is called first and the
    // WallPostConverter provider last. An exception from any of them stops construction.
    return newInstance(retrofitProvider.get(), postsConverterProvider.get(), friendRequestsRepositoryProvider.get(), toggleBookmarkProvider.get(), pollMapperProvider.get(), wallPostsSetMetadataProvider.get(), getPaywallProvider.get(), wallPostConverterProvider.get());
  }

  public static PostsRepositoryV2Impl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PostsConverter> postsConverterProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<ToggleBookmark> toggleBookmarkProvider, Provider<PollMapper> pollMapperProvider,
      Provider<WallPostsSetMetadata> wallPostsSetMetadataProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<WallPostConverter> wallPostConverterProvider) {
    return new PostsRepositoryV2Impl_Factory(retrofitProvider, postsConverterProvider, friendRequestsRepositoryProvider, toggleBookmarkProvider, pollMapperProvider, wallPostsSetMetadataProvider, getPaywallProvider, wallPostConverterProvider);
  }

  /**
   * The parameter order follows the PostsRepositoryV2Impl constructor; get() and any direct caller
   * must supply values in this order.
   */
  public static PostsRepositoryV2Impl newInstance(Retrofit retrofit,
      PostsConverter postsConverter, FriendRequestsRepository friendRequestsRepository,
      ToggleBookmark toggleBookmark, PollMapper pollMapper,
      WallPostsSetMetadata wallPostsSetMetadata, GetPaywall getPaywall,
      WallPostConverter wallPostConverter) {
    return new PostsRepositoryV2Impl(retrofit, postsConverter, friendRequestsRepository, toggleBookmark, pollMapper, wallPostsSetMetadata, getPaywall, wallPostConverter);
  }
}
