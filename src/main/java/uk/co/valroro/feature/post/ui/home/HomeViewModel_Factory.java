/*
 * Builds HomeViewModel for Dagger. get() resolves the configuration, group, home-folder and
 * event-bus dependencies straight away. The three paging-source providers are passed through
 * unresolved, so the view model can request new source instances later. create wraps the
 * providers, and newInstance is the plain constructor call shared by get and by any caller that
 * already holds the values.
 */
package uk.co.valroro.feature.post.ui.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.folder.domain.GetHomeScreenFolder;
import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<GetConfiguration> getConfigurationProvider;

  /**
   * Kept as a Provider all the way into HomeViewModel and never resolved in this class.
   */
  private final Provider<UpcomingEventsPagingSource> upcomingEventsPagingSourceProvider;

  private final Provider<RecentPostsPagingSource> recentPostsPagingSourceProvider;

  private final Provider<AccountGroupsPagingSource> accountGroupsPagingSourceProvider;

  private final Provider<GetGroup> getGroupProvider;

  private final Provider<GetHomeScreenFolder> getHomeScreenFolderProvider;

  private final Provider<DiscipleEventBus> eventBusProvider;

  public HomeViewModel_Factory(Provider<GetConfiguration> getConfigurationProvider,
      Provider<UpcomingEventsPagingSource> upcomingEventsPagingSourceProvider,
      Provider<RecentPostsPagingSource> recentPostsPagingSourceProvider,
      Provider<AccountGroupsPagingSource> accountGroupsPagingSourceProvider,
      Provider<GetGroup> getGroupProvider,
      Provider<GetHomeScreenFolder> getHomeScreenFolderProvider,
      Provider<DiscipleEventBus> eventBusProvider) {
    this.getConfigurationProvider = getConfigurationProvider;
    this.upcomingEventsPagingSourceProvider = upcomingEventsPagingSourceProvider;
    this.recentPostsPagingSourceProvider = recentPostsPagingSourceProvider;
    this.accountGroupsPagingSourceProvider = accountGroupsPagingSourceProvider;
    this.getGroupProvider = getGroupProvider;
    this.getHomeScreenFolderProvider = getHomeScreenFolderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public HomeViewModel get() {
    // Arguments must match HomeViewModel's constructor order: configuration, upcoming, recent,
    // account groups, group, folder, bus. The factory keeps no instance, so each get call builds a
    // new HomeViewModel and asks the four eager providers again.
    return newInstance(getConfigurationProvider.get(), upcomingEventsPagingSourceProvider, recentPostsPagingSourceProvider, accountGroupsPagingSourceProvider, getGroupProvider.get(), getHomeScreenFolderProvider.get(), eventBusProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<UpcomingEventsPagingSource> upcomingEventsPagingSourceProvider,
      Provider<RecentPostsPagingSource> recentPostsPagingSourceProvider,
      Provider<AccountGroupsPagingSource> accountGroupsPagingSourceProvider,
      Provider<GetGroup> getGroupProvider,
      Provider<GetHomeScreenFolder> getHomeScreenFolderProvider,
      Provider<DiscipleEventBus> eventBusProvider) {
    // Nothing is cached; every create call returns a new factory around the given providers.
    return new HomeViewModel_Factory(getConfigurationProvider, upcomingEventsPagingSourceProvider, recentPostsPagingSourceProvider, accountGroupsPagingSourceProvider, getGroupProvider, getHomeScreenFolderProvider, eventBusProvider);
  }

  /**
   * Mixed signature: four resolved values and three providers. A caller must pass the
   * paging-source arguments as providers, not as ready instances.
   */
  public static HomeViewModel newInstance(GetConfiguration getConfiguration,
      Provider<UpcomingEventsPagingSource> upcomingEventsPagingSourceProvider,
      Provider<RecentPostsPagingSource> recentPostsPagingSourceProvider,
      Provider<AccountGroupsPagingSource> accountGroupsPagingSourceProvider, GetGroup getGroup,
      GetHomeScreenFolder getHomeScreenFolder, DiscipleEventBus eventBus) {
    return new HomeViewModel(getConfiguration, upcomingEventsPagingSourceProvider, recentPostsPagingSourceProvider, accountGroupsPagingSourceProvider, getGroup, getHomeScreenFolder, eventBus);
  }
}
