/*
 * Dagger members injector that assigns four fields of WallPagerImmersiveFragment: the paywall
 * navigation factory, the analytics client, the pager adapter and the vertical post factory. It
 * holds one provider per field. injectMembers reads each provider and hands the value to a static
 * setter that writes straight into the fragment field. The static setters can also be called on
 * their own to set a single field.
 */
package uk.co.valroro.feature.post.ui.immersive;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;

@DaggerGenerated
@QualifierMetadata
public final class WallPagerImmersiveFragment_MembersInjector implements MembersInjector<WallPagerImmersiveFragment> {
    private final Provider<ImmersiveWallPagerAdapter> adapterProvider;

    private final Provider<AnalyticsClient> analyticsClientProvider;

    private final Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider;

    private final Provider<VerticalPostFactory> verticalPostFactoryProvider;

    /**
     * Providers arrive as paywall, analytics, adapter, then vertical post factory, and create uses
     * the same order.
     */
    public WallPagerImmersiveFragment_MembersInjector(Provider<PaywallNavigation.Factory> provider, Provider<AnalyticsClient> provider2, Provider<ImmersiveWallPagerAdapter> provider3, Provider<VerticalPostFactory> provider4) {
        this.paywallNavigationFactoryProvider = provider;
        this.analyticsClientProvider = provider2;
        this.adapterProvider = provider3;
        this.verticalPostFactoryProvider = provider4;
    }

    public static MembersInjector<WallPagerImmersiveFragment> create(Provider<PaywallNavigation.Factory> provider, Provider<AnalyticsClient> provider2, Provider<ImmersiveWallPagerAdapter> provider3, Provider<VerticalPostFactory> provider4) {
        return new WallPagerImmersiveFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    /**
     * Assigns the field directly, so the target field must be visible to this class and not
     * private.
     */
    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment.analyticsClient")
    public static void injectAnalyticsClient(WallPagerImmersiveFragment wallPagerImmersiveFragment, AnalyticsClient analyticsClient) {
        wallPagerImmersiveFragment.analyticsClient = analyticsClient;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment.immersiveWallPagerAdapter")
    public static void injectImmersiveWallPagerAdapter(WallPagerImmersiveFragment wallPagerImmersiveFragment, ImmersiveWallPagerAdapter immersiveWallPagerAdapter) {
        wallPagerImmersiveFragment.immersiveWallPagerAdapter = immersiveWallPagerAdapter;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment.paywallNavigationFactory")
    public static void injectPaywallNavigationFactory(WallPagerImmersiveFragment wallPagerImmersiveFragment, PaywallNavigation.Factory factory) {
        wallPagerImmersiveFragment.paywallNavigationFactory = factory;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment.verticalPostFactory")
    public static void injectVerticalPostFactory(WallPagerImmersiveFragment wallPagerImmersiveFragment, VerticalPostFactory verticalPostFactory) {
        wallPagerImmersiveFragment.verticalPostFactory = verticalPostFactory;
    }

    /**
     * Casts its argument to the fragment and delegates. Any other type throws ClassCastException
     * before a field is set.
     */
    public void d(Object o) {
        this.injectMembers((WallPagerImmersiveFragment)o);
    }

    /**
     * Fields are set in a fixed order: paywall factory, analytics, adapter, then vertical post
     * factory. Each provider is queried once per call, so a second injection may assign different
     * instances.
     */
    public void injectMembers(WallPagerImmersiveFragment wallPagerImmersiveFragment) {
        WallPagerImmersiveFragment_MembersInjector.injectPaywallNavigationFactory(wallPagerImmersiveFragment, (PaywallNavigation.Factory)this.paywallNavigationFactoryProvider.get());
        WallPagerImmersiveFragment_MembersInjector.injectAnalyticsClient(wallPagerImmersiveFragment, (AnalyticsClient)this.analyticsClientProvider.get());
        WallPagerImmersiveFragment_MembersInjector.injectImmersiveWallPagerAdapter(wallPagerImmersiveFragment, (ImmersiveWallPagerAdapter)this.adapterProvider.get());
        WallPagerImmersiveFragment_MembersInjector.injectVerticalPostFactory(wallPagerImmersiveFragment, (VerticalPostFactory)this.verticalPostFactoryProvider.get());
    }
}
