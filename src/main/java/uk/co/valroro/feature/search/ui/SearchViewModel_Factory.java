/*
 * Builds SearchViewModel instances for Dagger from twenty stored providers. The constructor and
 * the static create only record the providers, so nothing is resolved until get runs. get pulls
 * one value from each provider and passes all twenty to newInstance, which calls the
 * SearchViewModel constructor by position. The parameter order in the constructor, create, get and
 * newInstance must therefore stay the same as SearchViewModel's constructor. Swapping two
 * differently typed arguments fails to compile unless one type is assignable to the other.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups;
import uk.co.valroro.feature.group.domain.ObserveGroups;
import uk.co.valroro.feature.hashtag.domain.FollowHashTag;
import uk.co.valroro.feature.hashtag.domain.GetFollowedHashtags;
import uk.co.valroro.feature.hashtag.domain.SearchHashtags;
import uk.co.valroro.feature.search.data.NetworkSearchArticles;
import uk.co.valroro.feature.search.data.NetworkSearchFolders;
import uk.co.valroro.feature.search.data.NetworkSearchGroups;
import uk.co.valroro.feature.search.data.NetworkSearchMembers;
import uk.co.valroro.feature.search.data.NetworkSearchPosts;
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory;
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory;
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory;
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory;
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory;
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Every dependency is kept as a Provider rather than a value, so each get call asks again.
   * Whether the answer is a new object or a shared one depends on how the type is bound, not on
   * this class.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Read through a provider at each get, so every view model built here receives the handle
   * supplied at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchHashtags> searchHashtagsProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<ObserveGroups> observeGroupsProvider;

  /**
   * The five network search sources (groups, articles, folders, posts, members) are each held by
   * their own provider and are resolved independently of one another.
   */
  private final Provider<NetworkSearchGroups> networkSearchGroupsProvider;

  private final Provider<GetFollowedHashtags> getFollowedHashtagsProvider;

  private final Provider<FollowHashTag> followHashTagProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<NetworkSearchArticles> networkSearchArticlesProvider;

  private final Provider<NetworkSearchFolders> networkSearchFoldersProvider;

  private final Provider<NetworkSearchPosts> networkSearchPostsProvider;

  private final Provider<NetworkSearchMembers> networkSearchMembersProvider;

  private final Provider<ObserveAvailableGroups> observeAvailableGroupsProvider;

  /**
   * These six providers yield the nested Factory types of the page-element factories, not the
   * page-element factories themselves, and the view model receives those Factory objects.
   */
  private final Provider<PostPageElementFactory.Factory> postPageElementFactoryProvider;

  private final Provider<MemberPageElementFactory.Factory> memberPageElementFactoryProvider;

  private final Provider<HashtagPageElementFactory.Factory> hashtagPageElementFactoryProvider;

  private final Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider;

  private final Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider;

  private final Provider<GroupPageElementFactory.Factory> groupPageElementFactoryProvider;

  /**
   * Only stores the references and calls no provider. A null provider is not rejected here; it
   * would show up as a NullPointerException only when get runs.
   */
  public SearchViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> searchHashtagsProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<ObserveGroups> observeGroupsProvider,
      Provider<NetworkSearchGroups> networkSearchGroupsProvider,
      Provider<GetFollowedHashtags> getFollowedHashtagsProvider,
      Provider<FollowHashTag> followHashTagProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<NetworkSearchArticles> networkSearchArticlesProvider,
      Provider<NetworkSearchFolders> networkSearchFoldersProvider,
      Provider<NetworkSearchPosts> networkSearchPostsProvider,
      Provider<NetworkSearchMembers> networkSearchMembersProvider,
      Provider<ObserveAvailableGroups> observeAvailableGroupsProvider,
      Provider<PostPageElementFactory.Factory> postPageElementFactoryProvider,
      Provider<MemberPageElementFactory.Factory> memberPageElementFactoryProvider,
      Provider<HashtagPageElementFactory.Factory> hashtagPageElementFactoryProvider,
      Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider,
      Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider,
      Provider<GroupPageElementFactory.Factory> groupPageElementFactoryProvider) {
    // Each assignment pairs a parameter with the field of the same name. Mixing up two lines would
    // compile only where both fields share a type, and here each field's type differs.
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchHashtagsProvider = searchHashtagsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.observeGroupsProvider = observeGroupsProvider;
    this.networkSearchGroupsProvider = networkSearchGroupsProvider;
    this.getFollowedHashtagsProvider = getFollowedHashtagsProvider;
    this.followHashTagProvider = followHashTagProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.networkSearchArticlesProvider = networkSearchArticlesProvider;
    this.networkSearchFoldersProvider = networkSearchFoldersProvider;
    this.networkSearchPostsProvider = networkSearchPostsProvider;
    this.networkSearchMembersProvider = networkSearchMembersProvider;
    this.observeAvailableGroupsProvider = observeAvailableGroupsProvider;
    this.postPageElementFactoryProvider = postPageElementFactoryProvider;
    this.memberPageElementFactoryProvider = memberPageElementFactoryProvider;
    this.hashtagPageElementFactoryProvider = hashtagPageElementFactoryProvider;
    this.articlePageElementFactoryProvider = articlePageElementFactoryProvider;
    this.folderPageElementFactoryProvider = folderPageElementFactoryProvider;
    this.groupPageElementFactoryProvider = groupPageElementFactoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in this order. If
    // one throws, the providers after it are never called and no view model is created. A second
    // call to get repeats all twenty lookups and builds a separate SearchViewModel.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), searchHashtagsProvider.get(), analyticsClientProvider.get(), observeGroupsProvider.get(), networkSearchGroupsProvider.get(), getFollowedHashtagsProvider.get(), followHashTagProvider.get(), getConfigurationProvider.get(), networkSearchArticlesProvider.get(), networkSearchFoldersProvider.get(), networkSearchPostsProvider.get(), networkSearchMembersProvider.get(), observeAvailableGroupsProvider.get(), postPageElementFactoryProvider.get(), memberPageElementFactoryProvider.get(), hashtagPageElementFactoryProvider.get(), articlePageElementFactoryProvider.get(), folderPageElementFactoryProvider.get(), groupPageElementFactoryProvider.get());
  }

  /**
   * Has the same effect as the constructor, offered as a static method so callers can obtain the
   * factory without using new. The argument order matches the constructor's exactly.
   */
  public static SearchViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> searchHashtagsProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<ObserveGroups> observeGroupsProvider,
      Provider<NetworkSearchGroups> networkSearchGroupsProvider,
      Provider<GetFollowedHashtags> getFollowedHashtagsProvider,
      Provider<FollowHashTag> followHashTagProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<NetworkSearchArticles> networkSearchArticlesProvider,
      Provider<NetworkSearchFolders> networkSearchFoldersProvider,
      Provider<NetworkSearchPosts> networkSearchPostsProvider,
      Provider<NetworkSearchMembers> networkSearchMembersProvider,
      Provider<ObserveAvailableGroups> observeAvailableGroupsProvider,
      Provider<PostPageElementFactory.Factory> postPageElementFactoryProvider,
      Provider<MemberPageElementFactory.Factory> memberPageElementFactoryProvider,
      Provider<HashtagPageElementFactory.Factory> hashtagPageElementFactoryProvider,
      Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider,
      Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider,
      Provider<GroupPageElementFactory.Factory> groupPageElementFactoryProvider) {
    return new SearchViewModel_Factory(applicationProvider, savedStateHandleProvider, searchHashtagsProvider, analyticsClientProvider, observeGroupsProvider, networkSearchGroupsProvider, getFollowedHashtagsProvider, followHashTagProvider, getConfigurationProvider, networkSearchArticlesProvider, networkSearchFoldersProvider, networkSearchPostsProvider, networkSearchMembersProvider, observeAvailableGroupsProvider, postPageElementFactoryProvider, memberPageElementFactoryProvider, hashtagPageElementFactoryProvider, articlePageElementFactoryProvider, folderPageElementFactoryProvider, groupPageElementFactoryProvider);
  }

  /**
   * Lets a caller that already holds the twenty values build the view model without providers. It
   * adds no checks of its own, so nulls reach the SearchViewModel constructor unchanged.
   */
  public static SearchViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, SearchHashtags searchHashtags,
      AnalyticsClient analyticsClient, ObserveGroups observeGroups,
      NetworkSearchGroups networkSearchGroups, GetFollowedHashtags getFollowedHashtags,
      FollowHashTag followHashTag, GetConfiguration getConfiguration,
      NetworkSearchArticles networkSearchArticles, NetworkSearchFolders networkSearchFolders,
      NetworkSearchPosts networkSearchPosts, NetworkSearchMembers networkSearchMembers,
      ObserveAvailableGroups observeAvailableGroups, PostPageElementFactory.Factory postPageElementFactory,
      MemberPageElementFactory.Factory memberPageElementFactory,
      HashtagPageElementFactory.Factory hashtagPageElementFactory,
      ArticlePageElementFactory.Factory articlePageElementFactory,
      FolderPageElementFactory.Factory folderPageElementFactory,
      GroupPageElementFactory.Factory groupPageElementFactory) {
    // The arguments are passed in the same order as the parameters, which must match
    // SearchViewModel's constructor signature.
    return new SearchViewModel(application, savedStateHandle, searchHashtags, analyticsClient, observeGroups, networkSearchGroups, getFollowedHashtags, followHashTag, getConfiguration, networkSearchArticles, networkSearchFolders, networkSearchPosts, networkSearchMembers, observeAvailableGroups, postPageElementFactory, memberPageElementFactory, hashtagPageElementFactory, articlePageElementFactory, folderPageElementFactory, groupPageElementFactory);
  }
}
