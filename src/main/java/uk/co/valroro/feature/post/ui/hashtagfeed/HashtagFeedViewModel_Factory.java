/*
 * Builds HashtagFeedViewModel for Dagger from five providers: the saved state handle, the
 * followed-hashtag lookup, the follow action, the wall post loader and the wall item factory. Each
 * get call takes one value from each provider and hands them to newInstance, so every call yields
 * a new view model. create and newInstance let generated components obtain the factory, or the
 * view model itself, without calling the constructor directly.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.hashtag.domain.FollowHashTag;
import uk.co.valroro.feature.hashtag.domain.GetFollowedHashtags;
import uk.co.valroro.feature.post.domain.GetWallPosts;
import uk.co.valroro.feature.post.ui.adapter.WallItem;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HashtagFeedViewModel_Factory implements Factory<HashtagFeedViewModel> {
  /**
   * Held as providers, so nothing is resolved when the factory is built; resolution happens only
   * when get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetFollowedHashtags> getFollowedHashtagsProvider;

  private final Provider<FollowHashTag> followHashTagProvider;

  private final Provider<GetWallPosts> getWallPostsProvider;

  private final Provider<WallItem.Factory> wallItemFactoryProvider;

  public HashtagFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetFollowedHashtags> getFollowedHashtagsProvider,
      Provider<FollowHashTag> followHashTagProvider, Provider<GetWallPosts> getWallPostsProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getFollowedHashtagsProvider = getFollowedHashtagsProvider;
    this.followHashTagProvider = followHashTagProvider;
    this.getWallPostsProvider = getWallPostsProvider;
    this.wallItemFactoryProvider = wallItemFactoryProvider;
  }

  @Override
  public HashtagFeedViewModel get() {
    // The provider calls run left to right in constructor parameter order, and a provider that
    // throws aborts construction.
    return newInstance(savedStateHandleProvider.get(), getFollowedHashtagsProvider.get(), followHashTagProvider.get(), getWallPostsProvider.get(), wallItemFactoryProvider.get());
  }

  public static HashtagFeedViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetFollowedHashtags> getFollowedHashtagsProvider,
      Provider<FollowHashTag> followHashTagProvider, Provider<GetWallPosts> getWallPostsProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider) {
    return new HashtagFeedViewModel_Factory(savedStateHandleProvider, getFollowedHashtagsProvider, followHashTagProvider, getWallPostsProvider, wallItemFactoryProvider);
  }

  /**
   * Static, so a caller that already holds resolved dependencies can build the view model without
   * any providers.
   */
  public static HashtagFeedViewModel newInstance(SavedStateHandle savedStateHandle,
      GetFollowedHashtags getFollowedHashtags, FollowHashTag followHashTag,
      GetWallPosts getWallPosts, WallItem.Factory wallItemFactory) {
    return new HashtagFeedViewModel(savedStateHandle, getFollowedHashtags, followHashTag, getWallPosts, wallItemFactory);
  }
}
