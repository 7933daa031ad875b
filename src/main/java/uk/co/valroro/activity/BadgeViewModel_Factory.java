/*
 * Builds BadgeViewModel instances for Dagger. get() takes one value from each of the four
 * Providers and passes them, in constructor order, to newInstance, which calls the constructor
 * directly.
 */
package uk.co.valroro.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveUserNotifications;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.notification.domain.GetActivitiesTotalCount;
import uk.co.valroro.feature.startup.domain.StartupRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BadgeViewModel_Factory implements Factory<BadgeViewModel> {
  /**
   * Every get() reads each Provider again rather than caching what it returned.
   */
  public Provider<GetConfiguration> configurationProvider;

  public Provider<StartupRepository> repositoryProvider;

  public Provider<ObserveUserNotifications> notificationsProvider;

  public Provider<GetActivitiesTotalCount> countProvider;

  @Override
  public BadgeViewModel get() {
    return newInstance(configurationProvider.get(), repositoryProvider.get(), notificationsProvider.get(), countProvider.get());
  }

  /**
   * Takes values that are already resolved, so a caller can build the view model without any
   * Provider.
   */
  public static BadgeViewModel newInstance(GetConfiguration configuration,
      StartupRepository repository, ObserveUserNotifications notifications,
      GetActivitiesTotalCount count) {
    return new BadgeViewModel(configuration, repository, notifications, count);
  }
}
