/*
 * Fills the injectable fields of a SubSearchPostsFragment from four providers supplied at
 * construction. injectMembers delegates to injectFields, which calls get on each provider once per
 * injection. It writes the results in a fixed order: error mapper, account repository, navigation
 * handler, analytics client. The error mapper is written through
 * SubSearchFragment_MembersInjector's static helper. The other three are direct field assignments
 * made by this class's own setters.
 */
package uk.co.valroro.feature.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class SubSearchPostsFragment_MembersInjector implements MembersInjector<SubSearchPostsFragment> {
  /**
   * Providers are held rather than values, so each injection takes whatever the provider yields at
   * that moment.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  public SubSearchPostsFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  /**
   * Same as calling the constructor, with the arguments in the same order.
   */
  public static MembersInjector<SubSearchPostsFragment> create(
      Provider<ErrorMapper> errorMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    return new SubSearchPostsFragment_MembersInjector(errorMapperProvider, accountRepositoryProvider, navigationHandlerProvider, analyticsClientProvider);
  }

  @Override
  public void injectMembers(SubSearchPostsFragment instance) {
    injectFields(instance);
  }

  public void injectFields(SubSearchPostsFragment instance) {
    // This is written before the other three fields. If any provider's get throws, the fields
    // after it are left unset on the fragment.
    SubSearchFragment_MembersInjector.injectErrorMapper(instance, errorMapperProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
  }

  /**
   * The annotation names the field this setter writes. The assignment has no null check, so a null
   * from the provider is stored as it is.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchPostsFragment.accountRepository")
  public static void injectAccountRepository(SubSearchPostsFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchPostsFragment.navigationHandler")
  public static void injectNavigationHandler(SubSearchPostsFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchPostsFragment.analyticsClient")
  public static void injectAnalyticsClient(SubSearchPostsFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }
}
