/*
 * Dagger factory that builds a GroupFeedPresenter.Factory from four dependencies: a Fragment, an
 * AnalyticsClient, an INavigationHandler and an ErrorMapper. It holds one provider for each. get
 * pulls a value from every provider and hands them to newInstance, which calls the Factory
 * constructor directly.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.hilt.android.scopes.FragmentScoped")
public final class GroupFeedPresenter_Factory_Factory implements Factory<GroupFeedPresenter.Factory> {
    private final Provider<AnalyticsClient> analyticsClientProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<Fragment> fragmentProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;

    public GroupFeedPresenter_Factory_Factory(Provider<Fragment> provider, Provider<AnalyticsClient> provider2, Provider<INavigationHandler> provider3, Provider<ErrorMapper> provider4) {
        this.fragmentProvider = provider;
        this.analyticsClientProvider = provider2;
        this.navigationHandlerProvider = provider3;
        this.errorMapperProvider = provider4;
    }

    public static GroupFeedPresenter_Factory_Factory create(Provider<Fragment> provider, Provider<AnalyticsClient> provider2, Provider<INavigationHandler> provider3, Provider<ErrorMapper> provider4) {
        return new GroupFeedPresenter_Factory_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Static, so code that already holds the four values can build the Factory without any
     * providers. The argument order is fragment, analytics client, navigation handler, error
     * mapper, the same as the GroupFeedPresenter.Factory constructor.
     */
    public static GroupFeedPresenter.Factory newInstance(Fragment fragment, AnalyticsClient analyticsClient, INavigationHandler iNavigationHandler, ErrorMapper errorMapper) {
        return new GroupFeedPresenter.Factory(fragment, analyticsClient, iNavigationHandler, errorMapper);
    }

    @Override // javax.inject.Provider
    public GroupFeedPresenter.Factory get() {
        // Every get call queries all four providers again and returns a new Factory, so a caller
        // that needs one shared instance must keep it itself.
        return newInstance(this.fragmentProvider.get(), this.analyticsClientProvider.get(), this.navigationHandlerProvider.get(), this.errorMapperProvider.get());
    }
}
