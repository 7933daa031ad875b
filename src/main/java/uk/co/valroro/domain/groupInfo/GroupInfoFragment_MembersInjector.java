/*
 * Copies an AccountRepository, a FiltersDataSource and a NavigationHandler into a
 * GroupInfoFragment by assigning its fields directly, so those fields must be visible from this
 * package. A caller builds an injector with create and calls injectMembers, which asks each
 * provider for a fresh value on every call. A caller can also use the static inject methods to set
 * a single field without any provider.
 */
package uk.co.valroro.domain.groupInfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.FiltersDataSource;
import uk.co.valroro.feature.deeplink.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class GroupInfoFragment_MembersInjector implements MembersInjector<GroupInfoFragment> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<FiltersDataSource> filtersDataSourceProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  /**
   * The providers are only stored here; no value is fetched until injectMembers runs.
   */
  public GroupInfoFragment_MembersInjector(Provider<AccountRepository> accountRepositoryProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<NavigationHandler> navigationHandlerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.filtersDataSourceProvider = filtersDataSourceProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<GroupInfoFragment> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<NavigationHandler> navigationHandlerProvider) {
    return new GroupInfoFragment_MembersInjector(accountRepositoryProvider, filtersDataSourceProvider, navigationHandlerProvider);
  }

  @Override
  public void injectMembers(GroupInfoFragment instance) {
    // Each provider is queried once per call, in this order; if one throws, the fields after it
    // stay unset while the earlier ones keep their new values.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectFiltersDataSource(instance, filtersDataSourceProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * Injects the given {@link AccountRepository} into the
   * {@code accountRepository} property of {@code GroupInfoFragment}.
   */
  public static void injectAccountRepository(GroupInfoFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  /**
   * Injects the given {@link FiltersDataSource} into the
   * {@code filtersDataSource} property of {@code GroupInfoFragment}.
   */
  public static void injectFiltersDataSource(GroupInfoFragment instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  /**
   * Injects the given {@link NavigationHandler} into the
   * {@code navigationHandler} property of {@code GroupInfoFragment}.
   */
  public static void injectNavigationHandler(GroupInfoFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
