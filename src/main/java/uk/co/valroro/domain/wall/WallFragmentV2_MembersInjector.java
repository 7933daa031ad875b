/*
 * Fills ten fields of a WallFragmentV2 instance from providers. The constructor stores the ten
 * providers. injectMembers then reads each provider once and passes the value to a static setter
 * that writes one field. The setters can also be called on their own with values already in hand.
 */
package uk.co.valroro.domain.wall;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.FiltersDataSource;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.DeepLinkExecutor;
import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.feature.hashtag.domain.FollowHashTag;
import uk.co.valroro.feature.post.domain.PostsV2Cache;

@QualifierMetadata
@DaggerGenerated
public final class WallFragmentV2_MembersInjector implements MembersInjector<WallFragmentV2> {
  private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  private final Provider<ButtonNavigation> buttonNavigationProvider;

  private final Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<FiltersDataSource> filtersDataSourceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<PostsV2Cache> postsV2CacheProvider;

  private final Provider<FollowHashTag> followHashTagProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public WallFragmentV2_MembersInjector(
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<DeepLinkExecutor> deepLinkExecutorProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<PostsV2Cache> postsV2CacheProvider,
      Provider<FollowHashTag> followHashTagProvider) {
    this.postOnWallNavigationProvider = postOnWallNavigationProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.buttonNavigationProvider = buttonNavigationProvider;
    this.deepLinkExecutorProvider = deepLinkExecutorProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.filtersDataSourceProvider = filtersDataSourceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.postsV2CacheProvider = postsV2CacheProvider;
    this.followHashTagProvider = followHashTagProvider;
  }

  @Override
  public void injectMembers(WallFragmentV2 instance) {
    // Fields are set one at a time in this fixed order, and there is no rollback. If a provider
    // throws, for example at deepLinkExecutorProvider, the first three fields stay set and the
    // rest are left as they were.
    injectPostOnWallNavigation(instance, postOnWallNavigationProvider.get());
    injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactoryProvider.get());
    injectButtonNavigation(instance, buttonNavigationProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectFiltersDataSource(instance, filtersDataSourceProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectPostsV2Cache(instance, postsV2CacheProvider.get());
    // Each call fetches fresh values from every provider. Whether a second injection on the same
    // fragment reuses objects depends on how each provider is scoped.
    injectFollowHashTag(instance, followHashTagProvider.get());
  }

  /**
   * A static setter, so it works without a MembersInjector instance. It stores the argument as
   * given, with no null check.
   */
  public static void injectPostOnWallNavigation(WallFragmentV2 instance,
      PostOnWallNavigation postOnWallNavigation) {
    instance.postOnWallNavigation = postOnWallNavigation;
  }

  public static void injectDeepLinkArgumentsFactory(WallFragmentV2 instance,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }

  public static void injectButtonNavigation(WallFragmentV2 instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  public static void injectDeepLinkExecutor(WallFragmentV2 instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  /**
   * Assigns the field directly, like the other setters, and overwrites any value set before.
   */
  public static void injectAnalyticsClient(WallFragmentV2 instance, AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectFiltersDataSource(WallFragmentV2 instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  public static void injectAccountRepository(WallFragmentV2 instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectNavigationHandler(WallFragmentV2 instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectPostsV2Cache(WallFragmentV2 instance, PostsV2Cache postsV2Cache) {
    instance.postsV2Cache = postsV2Cache;
  }

  public static void injectFollowHashTag(WallFragmentV2 instance, FollowHashTag followHashTag) {
    instance.followHashTag = followHashTag;
  }
}
