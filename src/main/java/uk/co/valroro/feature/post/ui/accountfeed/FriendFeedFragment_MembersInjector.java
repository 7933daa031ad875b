/*
 * Fills the four dependency fields of a FriendFeedFragment from Dagger providers. create or the
 * constructor stores one Provider per field. injectMembers obtains each value and passes it to a
 * public static setter that assigns the field directly. Compared with the account feed injector,
 * it sets no error mapper and no post-on-wall navigation.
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
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;

@QualifierMetadata
@DaggerGenerated
public final class FriendFeedFragment_MembersInjector implements MembersInjector<FriendFeedFragment> {
  /**
   * Stored as given; get is called on each one only inside injectMembers, once per injection, so
   * the Provider's binding decides whether values are shared between fragments.
   */
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<FiltersDataSource> filtersDataSourceProvider;

  private final Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider;

  public FriendFeedFragment_MembersInjector(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.filtersDataSourceProvider = filtersDataSourceProvider;
    this.feedLoadStateFactoriesProvider = feedLoadStateFactoriesProvider;
  }

  /**
   * Returns a new injector per call; a null Provider is not rejected here and would only fail when
   * injectMembers runs.
   */
  public static MembersInjector<FriendFeedFragment> create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider) {
    return new FriendFeedFragment_MembersInjector(analyticsClientProvider, navigationHandlerProvider, filtersDataSourceProvider, feedLoadStateFactoriesProvider);
  }

  /**
   * The order is analytics, navigation, filters, then load-state factories. If a Provider throws,
   * the fields before it are already written and those after it stay unset.
   */
  @Override
  public void injectMembers(FriendFeedFragment instance) {
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectFiltersDataSource(instance, filtersDataSourceProvider.get());
    injectFeedLoadStateFactories(instance, feedLoadStateFactoriesProvider.get());
  }

  /**
   * Direct field write, so the target field must be visible to this package; the annotation names
   * the fully qualified field it sets, and a null value is assigned as is.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment.analyticsClient")
  public static void injectAnalyticsClient(FriendFeedFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment.navigationHandler")
  public static void injectNavigationHandler(FriendFeedFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment.filtersDataSource")
  public static void injectFiltersDataSource(FriendFeedFragment instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  /**
   * Last assignment in injectMembers, so it is the first field left unset if any earlier Provider
   * fails.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment.feedLoadStateFactories")
  public static void injectFeedLoadStateFactories(FriendFeedFragment instance,
      FeedLoadStateFactories feedLoadStateFactories) {
    instance.feedLoadStateFactories = feedLoadStateFactories;
  }
}
