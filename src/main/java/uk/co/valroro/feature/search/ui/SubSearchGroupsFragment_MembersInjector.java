/*
 * Injects the two dependencies of a SubSearchGroupsFragment: the error mapper it inherits from
 * SubSearchFragment and its own navigation handler. injectMembers pulls one value from each
 * provider and writes it straight into the fragment, reusing the base fragment's static setter for
 * the inherited field.
 */
package uk.co.valroro.feature.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class SubSearchGroupsFragment_MembersInjector implements MembersInjector<SubSearchGroupsFragment> {
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  public SubSearchGroupsFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<SubSearchGroupsFragment> create(
      Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new SubSearchGroupsFragment_MembersInjector(errorMapperProvider, navigationHandlerProvider);
  }

  @Override
  public void injectMembers(SubSearchGroupsFragment instance) {
    // Passing this fragment to SubSearchFragment's setter compiles only because
    // SubSearchGroupsFragment is a SubSearchFragment subtype. The base-class field is set first,
    // then this class's own.
    SubSearchFragment_MembersInjector.injectErrorMapper(instance, errorMapperProvider.get());
    // If this provider throws, the error mapper set on the line above stays on the fragment.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  /**
   * Direct field write, so navigationHandler must not be private for this to compile.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchGroupsFragment.navigationHandler")
  public static void injectNavigationHandler(SubSearchGroupsFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
