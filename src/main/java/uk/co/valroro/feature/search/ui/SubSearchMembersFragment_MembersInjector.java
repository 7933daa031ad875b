/*
 * Injects three dependencies into a SubSearchMembersFragment: the error mapper inherited from
 * SubSearchFragment, a navigation handler and an analytics client. injectMembers requests each
 * value from its provider and writes it into the fragment, inherited field first, then the two
 * declared on this class.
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
public final class SubSearchMembersFragment_MembersInjector implements MembersInjector<SubSearchMembersFragment> {
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  public SubSearchMembersFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  public static MembersInjector<SubSearchMembersFragment> create(
      Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    return new SubSearchMembersFragment_MembersInjector(errorMapperProvider, navigationHandlerProvider, analyticsClientProvider);
  }

  @Override
  public void injectMembers(SubSearchMembersFragment instance) {
    // Uses the base fragment's setter, which accepts this fragment only because
    // SubSearchMembersFragment is a SubSearchFragment subtype.
    SubSearchFragment_MembersInjector.injectErrorMapper(instance, errorMapperProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    // Last of the three writes; if this provider throws, the earlier two fields are already set on
    // the fragment.
    injectAnalyticsClient(instance, analyticsClientProvider.get());
  }

  /**
   * Direct field write, so navigationHandler must not be private; the signature string has to
   * track the field's name.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchMembersFragment.navigationHandler")
  public static void injectNavigationHandler(SubSearchMembersFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  /**
   * Same pattern for analyticsClient, with the same visibility and naming rules.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchMembersFragment.analyticsClient")
  public static void injectAnalyticsClient(SubSearchMembersFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }
}
