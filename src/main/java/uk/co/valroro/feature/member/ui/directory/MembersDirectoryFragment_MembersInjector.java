/*
 * Field injector for MembersDirectoryFragment. It keeps a Provider for each of four dependencies,
 * and when injectMembers runs it draws one value from each and writes it straight into the
 * matching fragment field. Each static inject method sets one field and can be called on its own,
 * so the fields they write must stay visible to this package. injectFragment fixes the order:
 * error mapper, account repository, filters data source, then navigation handler.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class MembersDirectoryFragment_MembersInjector implements MembersInjector<MembersDirectoryFragment> {
  /**
   * Providers are held instead of values, so every injection asks again, and each binding's scope
   * decides whether the same instance comes back.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<FiltersDataSource> filtersDataSourceProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  public MembersDirectoryFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.filtersDataSourceProvider = filtersDataSourceProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<MembersDirectoryFragment> create(
      Provider<ErrorMapper> errorMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new MembersDirectoryFragment_MembersInjector(errorMapperProvider, accountRepositoryProvider, filtersDataSourceProvider, navigationHandlerProvider);
  }

  @Override
  public void injectMembers(MembersDirectoryFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(MembersDirectoryFragment fragment) {
    // Fields are set in this order, so if a provider throws, the fields after it, such as
    // navigationHandler, stay unset.
    injectErrorMapper(fragment, errorMapperProvider.get());
    injectAccountRepository(fragment, accountRepositoryProvider.get());
    injectFiltersDataSource(fragment, filtersDataSourceProvider.get());
    injectNavigationHandler(fragment, navigationHandlerProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this method writes, so its string has to
   * follow any rename of that field.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.accountRepository")
  public static void injectAccountRepository(MembersDirectoryFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.errorMapper")
  public static void injectErrorMapper(MembersDirectoryFragment instance,
      ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.filtersDataSource")
  public static void injectFiltersDataSource(MembersDirectoryFragment instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.navigationHandler")
  public static void injectNavigationHandler(MembersDirectoryFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
