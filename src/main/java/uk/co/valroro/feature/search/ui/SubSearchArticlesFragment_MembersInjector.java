/*
 * Fills three fields of a SubSearchArticlesFragment from providers. injectMembers hands off to
 * injectFragment, which takes one value from each provider and writes the fields in a fixed order.
 * The error mapper is written through SubSearchFragment_MembersInjector's static method, and the
 * navigation handler and analytics client through this class's own static methods.
 */
package uk.co.valroro.feature.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class SubSearchArticlesFragment_MembersInjector implements MembersInjector<SubSearchArticlesFragment> {
  /**
   * Each of the three dependencies is kept as a provider, so every injection asks for values
   * afresh instead of reusing ones captured when this injector was built.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  /**
   * Stores the providers without resolving them; a null provider surfaces only when injectFragment
   * calls it.
   */
  public SubSearchArticlesFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  public static MembersInjector<SubSearchArticlesFragment> create(
      Provider<ErrorMapper> errorMapperProvider, Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    return new SubSearchArticlesFragment_MembersInjector(errorMapperProvider, navigationHandlerProvider, analyticsClientProvider);
  }

  @Override
  public void injectMembers(SubSearchArticlesFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(SubSearchArticlesFragment instance) {
    // The error mapper is written by SubSearchFragment_MembersInjector's static method rather than
    // one in this class. A change to that method's signature breaks this call.
    SubSearchFragment_MembersInjector.injectErrorMapper(instance, errorMapperProvider.get());
    // The providers are called in this order. If the error mapper's provider throws, the
    // navigation handler and analytics client are left unset.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchArticlesFragment.navigationHandler")
  public static void injectNavigationHandler(SubSearchArticlesFragment instance,
      INavigationHandler navigationHandler) {
    // A direct field write with no null check; the field must be reachable from this package.
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchArticlesFragment.analyticsClient")
  public static void injectAnalyticsClient(SubSearchArticlesFragment instance,
      AnalyticsClient analyticsClient) {
    // Same direct write as above, here for the analytics client field.
    instance.analyticsClient = analyticsClient;
  }
}
