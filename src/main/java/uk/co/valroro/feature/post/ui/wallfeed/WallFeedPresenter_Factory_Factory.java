/*
 * Builds WallFeedPresenter.Factory from four providers: the host Fragment, an AnalyticsClient, an
 * INavigationHandler and FeedLoadStateFactories. create() only wraps the providers and builds
 * nothing. get() reads all four providers and calls newInstance, which is the only place in this
 * class where the constructor is called.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;

@ScopeMetadata("dagger.hilt.android.scopes.FragmentScoped")
@QualifierMetadata
@DaggerGenerated
public final class WallFeedPresenter_Factory_Factory implements Factory<WallFeedPresenter.Factory> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<FeedLoadStateFactories> factoriesProvider;

  public WallFeedPresenter_Factory_Factory(Provider<Fragment> fragmentProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<FeedLoadStateFactories> factoriesProvider) {
    this.fragmentProvider = fragmentProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.factoriesProvider = factoriesProvider;
  }

  @Override
  public WallFeedPresenter.Factory get() {
    // Every get() reads each provider again, and the values are passed in constructor order:
    // fragment, analytics client, navigation handler, factories.
    return newInstance(fragmentProvider.get(), analyticsClientProvider.get(), navigationHandlerProvider.get(), factoriesProvider.get());
  }

  public static WallFeedPresenter_Factory_Factory create(Provider<Fragment> fragmentProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<FeedLoadStateFactories> factoriesProvider) {
    return new WallFeedPresenter_Factory_Factory(fragmentProvider, analyticsClientProvider, navigationHandlerProvider, factoriesProvider);
  }

  /**
   * Needs no providers, so a caller holding the four values can build the presenter factory
   * directly.
   */
  public static WallFeedPresenter.Factory newInstance(Fragment fragment,
      AnalyticsClient analyticsClient, INavigationHandler navigationHandler,
      FeedLoadStateFactories factories) {
    return new WallFeedPresenter.Factory(fragment, analyticsClient, navigationHandler, factories);
  }
}
