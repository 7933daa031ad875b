/*
 * Builds a MenuViewModel on each get call by reading one value from each of its four providers and
 * passing them to the constructor.
 */
package uk.co.valroro.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveUserNotifications;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
    /**
     * These providers are public fields with no constructor to set them, so all four must be
     * assigned before get; an unset one makes get throw a NullPointerException.
     */
    public Provider<AnalyticsClient> analyticsClientProvider;
    public Provider<GetConfiguration> configurationProvider;
    public Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;
    public Provider<ObserveUserNotifications> observeUserNotificationsProvider;

    @Override // javax.inject.Provider
    public MenuViewModel get() {
        // Providers are read in constructor order, which differs from field order: configuration,
        // analytics, deep-link arguments, then notifications.
        return newInstance(this.configurationProvider.get(), this.analyticsClientProvider.get(), this.deepLinkArgumentsFactoryProvider.get(), this.observeUserNotificationsProvider.get());
    }

    /**
     * Builds the view model from values that are already available, without touching any provider.
     */
    public static MenuViewModel newInstance(GetConfiguration getConfiguration, AnalyticsClient analyticsClient, DeepLinkArgumentsFactory deepLinkArgumentsFactory, ObserveUserNotifications observeUserNotifications) {
        return new MenuViewModel(getConfiguration, analyticsClient, deepLinkArgumentsFactory, observeUserNotifications);
    }
}
