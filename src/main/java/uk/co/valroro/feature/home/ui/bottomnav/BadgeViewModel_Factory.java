/*
 * Declares the Dagger factory binding for BadgeViewModel, a final Factory whose get() is the
 * provision method for that type, with scope and qualifier metadata.
 */
package uk.co.valroro.feature.home.ui.bottomnav;

import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import uk.co.valroro.feature.account.domain.ObserveUserNotifications;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.ObserveStartup;
import uk.co.valroro.feature.notification.domain.GetActivitiesTotalCount;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BadgeViewModel_Factory implements Factory<BadgeViewModel> {
  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<ObserveStartup> observeStartupProvider;

  private final Provider<ObserveUserNotifications> observeUserNotificationsProvider;

  private final Provider<GetActivitiesTotalCount> getActivitiesTotalCountProvider;

  private BadgeViewModel_Factory(Provider<GetConfiguration> getConfigurationProvider, Provider<ObserveStartup> observeStartupProvider, Provider<ObserveUserNotifications> observeUserNotificationsProvider, Provider<GetActivitiesTotalCount> getActivitiesTotalCountProvider) {
    this.getConfigurationProvider = getConfigurationProvider;
    this.observeStartupProvider = observeStartupProvider;
    this.observeUserNotificationsProvider = observeUserNotificationsProvider;
    this.getActivitiesTotalCountProvider = getActivitiesTotalCountProvider;
  }

  @Override
  public final BadgeViewModel get() {
    return newInstance(getConfigurationProvider.get(), observeStartupProvider.get(), observeUserNotificationsProvider.get(), getActivitiesTotalCountProvider.get());
  }

  public static BadgeViewModel_Factory create(Provider<GetConfiguration> getConfigurationProvider, Provider<ObserveStartup> observeStartupProvider, Provider<ObserveUserNotifications> observeUserNotificationsProvider, Provider<GetActivitiesTotalCount> getActivitiesTotalCountProvider) {
    return new BadgeViewModel_Factory(getConfigurationProvider, observeStartupProvider, observeUserNotificationsProvider, getActivitiesTotalCountProvider);
  }

  public static BadgeViewModel newInstance(GetConfiguration getConfiguration, ObserveStartup observeStartup, ObserveUserNotifications observeUserNotifications, GetActivitiesTotalCount getActivitiesTotalCount) {
    return new BadgeViewModel(getConfiguration, observeStartup, observeUserNotifications, getActivitiesTotalCount);
  }
}
