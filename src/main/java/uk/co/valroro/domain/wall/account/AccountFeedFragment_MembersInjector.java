/*
 * Fills the nine dependency fields of an AccountFeedFragment from javax.inject providers. The
 * constructor stores one Provider per dependency. injectMembers later asks each provider for a
 * value, in a fixed order, and hands it to a matching public static setter that writes the
 * fragment field directly. Because the setters are static and public, a single field can be set
 * without building this injector at all.
 */
package uk.co.valroro.domain.wall.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.FiltersDataSource;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.DeepLinkExecutor;
import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class AccountFeedFragment_MembersInjector implements MembersInjector<AccountFeedFragment> {
  @Override
  public void injectMembers(AccountFeedFragment instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectButtonNavigation(instance, buttonNavigationProvider.get());
    injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactoryProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
    injectFiltersDataSource(instance, filtersDataSourceProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectPostOnWallNavigation(instance, postOnWallNavigationProvider.get());
  }

  /**
   * Providers are stored rather than values, so no dependency is resolved until injectMembers
   * runs. Each of the nine fields pairs with one setter below.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<ButtonNavigation> buttonNavigationProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  private final Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<FiltersDataSource> filtersDataSourceProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

  /**
   * Takes the providers in the same order as the setters and stores them without checks. A null
   * provider is accepted here and only fails when injectMembers calls get on it.
   */
  public AccountFeedFragment_MembersInjector(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<DeepLinkExecutor> deepLinkExecutorProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.buttonNavigationProvider = buttonNavigationProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.deepLinkExecutorProvider = deepLinkExecutorProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.filtersDataSourceProvider = filtersDataSourceProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.postOnWallNavigationProvider = postOnWallNavigationProvider;
  }

  public static void injectAccountRepository(AccountFeedFragment instance,
      AccountRepository accountRepository) {
    // Assigns the field directly, so AccountFeedFragment must keep accountRepository non-private
    // and visible from this package for this to compile.
    instance.accountRepository = accountRepository;
  }

  public static void injectAnalyticsClient(AccountFeedFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectButtonNavigation(AccountFeedFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  public static void injectDeepLinkArgumentsFactory(AccountFeedFragment instance,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }

  public static void injectDeepLinkExecutor(AccountFeedFragment instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  /**
   * Like every setter in this class, it overwrites any value already present and accepts null
   * without complaint.
   */
  public static void injectErrorMapper(AccountFeedFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  public static void injectFiltersDataSource(AccountFeedFragment instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  public static void injectNavigationHandler(AccountFeedFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectPostOnWallNavigation(AccountFeedFragment instance,
      PostOnWallNavigation postOnWallNavigation) {
    // This is the last of the nine setters, and injectMembers calls it last.
    instance.postOnWallNavigation = postOnWallNavigation;
  }
}
