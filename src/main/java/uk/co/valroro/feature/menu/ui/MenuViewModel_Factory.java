/*
 * Dagger Factory declared for MenuViewModel, with empty scope and qualifier metadata and one
 * provider field per constructor dependency.
 */
package uk.co.valroro.feature.menu.ui;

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
  private final Provider<GetConfiguration> configurationProvider;
  private final Provider<AnalyticsClient> analyticsClientProvider;
  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;
  private final Provider<ObserveUserNotifications> observeUserNotificationsProvider;

  public MenuViewModel_Factory(Provider<GetConfiguration> configurationProvider, Provider<AnalyticsClient> analyticsClientProvider, Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider, Provider<ObserveUserNotifications> observeUserNotificationsProvider) {
    this.configurationProvider = configurationProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.observeUserNotificationsProvider = observeUserNotificationsProvider;
  }

  public static MenuViewModel_Factory create(Provider<GetConfiguration> configurationProvider, Provider<AnalyticsClient> analyticsClientProvider, Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider, Provider<ObserveUserNotifications> observeUserNotificationsProvider) {
    return new MenuViewModel_Factory(configurationProvider, analyticsClientProvider, deepLinkArgumentsFactoryProvider, observeUserNotificationsProvider);
  }

  /**
   * Static, so a caller that already holds the dependencies can build the ViewModel without
   * providers. Arguments follow the constructor order.
   */
  public static MenuViewModel newInstance(GetConfiguration getConfiguration, AnalyticsClient analyticsClient, DeepLinkArgumentsFactory deepLinkArgumentsFactory, ObserveUserNotifications observeUserNotifications) {
    return new MenuViewModel(getConfiguration, analyticsClient, deepLinkArgumentsFactory, observeUserNotifications);
  }

  @Override
  public final MenuViewModel get() {
    return newInstance(configurationProvider.get(), analyticsClientProvider.get(), deepLinkArgumentsFactoryProvider.get(), observeUserNotificationsProvider.get());
  }
}
