/*
 * Dagger factory for ImmersiveWallPagerAdapter, holding providers for analytics, deeplink opening,
 * the video repository and the navigation handler. Each get resolves all four providers and passes
 * the values to newInstance, which calls the adapter constructor in the same order. The factory
 * keeps no other state, so every call builds a new adapter.
 */
package uk.co.valroro.feature.post.ui.immersive;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.deeplink.OpenDeeplink;
import uk.co.valroro.feature.video.domain.VideoRepository;

/**
 * The metadata records the fragment scope, yet get still constructs a new adapter on every call,
 * so reuse within a fragment depends on the component wrapping this factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.hilt.android.scopes.FragmentScoped")
public final class ImmersiveWallPagerAdapter_Factory implements Factory<ImmersiveWallPagerAdapter> {
    private final Provider<AnalyticsClient> analyticsClientProvider;

    private final Provider<INavigationHandler> navigationHandlerProvider;

    private final Provider<OpenDeeplink> openDeeplinkProvider;

    private final Provider<VideoRepository> videoRepositoryProvider;

    /**
     * The constructor order is analytics, deeplink, video, then navigation, which differs from the
     * field declaration order; create passes providers in this same order.
     */
    public ImmersiveWallPagerAdapter_Factory(Provider<AnalyticsClient> provider, Provider<OpenDeeplink> provider2, Provider<VideoRepository> provider3, Provider<INavigationHandler> provider4) {
        this.analyticsClientProvider = provider;
        this.openDeeplinkProvider = provider2;
        this.videoRepositoryProvider = provider3;
        this.navigationHandlerProvider = provider4;
    }

    public static ImmersiveWallPagerAdapter_Factory create(Provider<AnalyticsClient> provider, Provider<OpenDeeplink> provider2, Provider<VideoRepository> provider3, Provider<INavigationHandler> provider4) {
        return new ImmersiveWallPagerAdapter_Factory(provider, provider2, provider3, provider4);
    }

    public static ImmersiveWallPagerAdapter newInstance(AnalyticsClient analyticsclient, OpenDeeplink opendeeplink, VideoRepository videorepository, INavigationHandler inavigationhandler) {
        return new ImmersiveWallPagerAdapter(analyticsclient, opendeeplink, videorepository, inavigationhandler);
    }

    @Override
    public ImmersiveWallPagerAdapter get() {
        // Providers are read in constructor order before the adapter is built.
        return ImmersiveWallPagerAdapter_Factory.newInstance((AnalyticsClient)this.analyticsClientProvider.get(), (OpenDeeplink)this.openDeeplinkProvider.get(), (VideoRepository)this.videoRepositoryProvider.get(), (INavigationHandler)this.navigationHandlerProvider.get());
    }
}
