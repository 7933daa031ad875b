/*
 * Assigns the fragment's analytics client, feed load-state factories and error mapper fields for
 * Dagger. The providers are held from construction. Each injectMembers call takes one value from
 * each provider through injectFragment. injectFragment in turn delegates to the static per-field
 * setters, so other generated code can set a single field directly.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
@QualifierMetadata
public final class HashtagFeedFragment_MembersInjector implements MembersInjector<HashtagFeedFragment> {
  /**
   * Providers are stored instead of values, so each dependency is resolved only when a fragment is
   * injected, following that binding's scope.
   */
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  public HashtagFeedFragment_MembersInjector(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.feedLoadStateFactoriesProvider = feedLoadStateFactoriesProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  public static MembersInjector<HashtagFeedFragment> create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new HashtagFeedFragment_MembersInjector(analyticsClientProvider, feedLoadStateFactoriesProvider, errorMapperProvider);
  }

  @Override
  public void injectMembers(HashtagFeedFragment instance) {
    injectFragment(instance);
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment.analyticsClient")
  public static void injectAnalyticsClient(HashtagFeedFragment instance,
      AnalyticsClient analyticsClient) {
    // Writes the field directly, so the target field must not be private and must be visible from
    // this package.
    instance.analyticsClient = analyticsClient;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment.feedLoadStateFactories")
  public static void injectFeedLoadStateFactories(HashtagFeedFragment instance,
      FeedLoadStateFactories feedLoadStateFactories) {
    instance.feedLoadStateFactories = feedLoadStateFactories;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment.errorMapper")
  public static void injectErrorMapper(HashtagFeedFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  /**
   * Fields are set in a fixed order. If a provider throws, the fields before it are already set
   * and the ones after it stay untouched.
   */
  public void injectFragment(HashtagFeedFragment instance) {
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectFeedLoadStateFactories(instance, feedLoadStateFactoriesProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
  }
}
