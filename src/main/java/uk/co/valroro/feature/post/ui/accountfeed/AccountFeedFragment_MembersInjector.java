/*
 * Fills the six dependency fields of an AccountFeedFragment from Dagger providers. The component
 * builds this injector through create or the constructor, with one Provider per dependency.
 * injectMembers then asks each Provider for a value and passes it to a public static setter that
 * assigns the matching field directly, so those fields must be visible to this package. Because
 * the setters are public and static, a caller that already holds a value can set a single field
 * without any Provider.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class AccountFeedFragment_MembersInjector implements MembersInjector<AccountFeedFragment> {
  /**
   * Each Provider is stored as given and queried only inside injectMembers, once per injection;
   * whether the fragment gets a fresh or shared object depends on how that Provider is bound, not
   * on this class.
   */
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<FiltersDataSource> filtersDataSourceProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

  private final Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider;

  /**
   * The parameter order here matches create and the field list; all six types differ, so a wrong
   * order fails to compile instead of crossing two dependencies.
   */
  public AccountFeedFragment_MembersInjector(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.filtersDataSourceProvider = filtersDataSourceProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.postOnWallNavigationProvider = postOnWallNavigationProvider;
    this.feedLoadStateFactoriesProvider = feedLoadStateFactoriesProvider;
  }

  /**
   * Returns a new injector on every call and checks nothing for null, so a null Provider is
   * accepted here and only fails later, when injectMembers calls get on it.
   */
  public static MembersInjector<AccountFeedFragment> create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider) {
    return new AccountFeedFragment_MembersInjector(analyticsClientProvider, navigationHandlerProvider, filtersDataSourceProvider, errorMapperProvider, postOnWallNavigationProvider, feedLoadStateFactoriesProvider);
  }

  /**
   * Fields are written in a fixed order: analytics, navigation, filters, error mapper,
   * post-on-wall navigation, load-state factories. Each get runs just before its own assignment,
   * so if one Provider throws, the earlier fields are already set and the later ones stay unset.
   */
  @Override
  public void injectMembers(AccountFeedFragment instance) {
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectFiltersDataSource(instance, filtersDataSourceProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
    injectPostOnWallNavigation(instance, postOnWallNavigationProvider.get());
    injectFeedLoadStateFactories(instance, feedLoadStateFactoriesProvider.get());
  }

  /**
   * The annotation names the fully qualified field this setter writes; the body is a plain
   * assignment with no null check, so passing null clears the field.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.analyticsClient")
  public static void injectAnalyticsClient(AccountFeedFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  /**
   * Same pattern as the other setters: one direct assignment, usable on its own without a
   * Provider.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.navigationHandler")
  public static void injectNavigationHandler(AccountFeedFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.filtersDataSource")
  public static void injectFiltersDataSource(AccountFeedFragment instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  /**
   * The fragment's error mapper is set only through this injector; the friend feed injector has no
   * such field.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.errorMapper")
  public static void injectErrorMapper(AccountFeedFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  /**
   * Assigns the post-on-wall navigation object, which only the account feed fragment receives
   * among the two fragment injectors here.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.postOnWallNavigation")
  public static void injectPostOnWallNavigation(AccountFeedFragment instance,
      PostOnWallNavigation postOnWallNavigation) {
    instance.postOnWallNavigation = postOnWallNavigation;
  }

  /**
   * Last field written by injectMembers, so it is the first to stay unset if an earlier Provider
   * fails.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.feedLoadStateFactories")
  public static void injectFeedLoadStateFactories(AccountFeedFragment instance,
      FeedLoadStateFactories feedLoadStateFactories) {
    instance.feedLoadStateFactories = feedLoadStateFactories;
  }
}
