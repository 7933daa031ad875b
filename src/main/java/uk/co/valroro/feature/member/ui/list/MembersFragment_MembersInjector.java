/*
 * Fills the errorMapper and navigationHandler fields of a MembersFragment for Dagger.
 * injectMembers takes one value from each provider and passes it to a static setter, and the
 * untyped c method casts and forwards to injectMembers. The setters assign the fields directly, so
 * those fields must stay reachable from this package.
 */
package uk.co.valroro.feature.member.ui.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
@QualifierMetadata
public final class MembersFragment_MembersInjector implements MembersInjector<MembersFragment> {
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  public MembersFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<MembersFragment> create(Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new MembersFragment_MembersInjector(errorMapperProvider, navigationHandlerProvider);
  }

  /**
   * Injects the given object, which must be a MembersFragment.
   */
  public void c(Object instance) {
    // Throws ClassCastException when given anything other than a MembersFragment.
    injectMembers((MembersFragment) instance);
  }

  public void injectMembers(MembersFragment instance) {
    // Fresh values are pulled on each injection, so calling it again overwrites both fields.
    injectErrorMapper(instance, errorMapperProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.list.MembersFragment.errorMapper")
  public static void injectErrorMapper(MembersFragment instance, ErrorMapper errorMapper) {
    // A plain assignment with no null check, so a null from the provider is stored as it is.
    instance.errorMapper = errorMapper;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.member.ui.list.MembersFragment.navigationHandler")
  public static void injectNavigationHandler(MembersFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
