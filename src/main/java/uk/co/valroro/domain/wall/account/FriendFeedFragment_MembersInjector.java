/*
 * Fills the seven dependency fields of a FriendFeedFragment from javax.inject providers. The
 * constructor stores one Provider per dependency. injectMembers asks each provider for a value, in
 * a fixed order, and passes it to a matching public static setter that assigns the fragment field
 * directly. The static setters can also be called alone to set one field without this injector.
 */
package uk.co.valroro.domain.wall.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.FiltersDataSource;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.DeepLinkExecutor;
import uk.co.valroro.feature.deeplink.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class FriendFeedFragment_MembersInjector implements MembersInjector<FriendFeedFragment> {
  @Override
  public void injectMembers(FriendFeedFragment instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectButtonNavigation(instance, buttonNavigationProvider.get());
    injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactoryProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    injectFiltersDataSource(instance, filtersDataSourceProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * Holding providers instead of values defers resolving each dependency until injectMembers runs.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<ButtonNavigation> buttonNavigationProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  private final Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  private final Provider<FiltersDataSource> filtersDataSourceProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  /**
   * Stores the seven providers in setter order with no null checks. A null provider is only
   * noticed when injectMembers calls get on it.
   */
  public FriendFeedFragment_MembersInjector(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<DeepLinkExecutor> deepLinkExecutorProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<NavigationHandler> navigationHandlerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.buttonNavigationProvider = buttonNavigationProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.deepLinkExecutorProvider = deepLinkExecutorProvider;
    this.filtersDataSourceProvider = filtersDataSourceProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static void injectAccountRepository(FriendFeedFragment instance,
      AccountRepository accountRepository) {
    // Assigns the field directly, so FriendFeedFragment must keep accountRepository non-private
    // and visible from this package.
    instance.accountRepository = accountRepository;
  }

  public static void injectAnalyticsClient(FriendFeedFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectButtonNavigation(FriendFeedFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  public static void injectDeepLinkArgumentsFactory(FriendFeedFragment instance,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }

  public static void injectDeepLinkExecutor(FriendFeedFragment instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  public static void injectFiltersDataSource(FriendFeedFragment instance,
      FiltersDataSource filtersDataSource) {
    // As with every setter here, this overwrites any existing value and accepts null.
    instance.filtersDataSource = filtersDataSource;
  }

  public static void injectNavigationHandler(FriendFeedFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
