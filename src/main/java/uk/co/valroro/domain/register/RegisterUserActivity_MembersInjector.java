/*
 * Copies four dependencies into fields of a RegisterUserActivity: a ToastHelper, a GcmManager, a
 * NavigationHandler and LoginErrors. The constructor keeps one Provider for each. injectMembers
 * asks each provider for a value and passes it to the matching static setter, which writes the
 * field directly. The static setters can also be called alone to set a single field without any
 * provider.
 */
package uk.co.valroro.domain.register;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.gcm.GcmManager;
import uk.co.valroro.helpers.ToastHelper;

@QualifierMetadata
@DaggerGenerated
public final class RegisterUserActivity_MembersInjector implements MembersInjector<RegisterUserActivity> {
  private final Provider<ToastHelper> mToastHelperProvider;

  private final Provider<GcmManager> gcmManagerProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<LoginErrors> loginErrorsProvider;

  public RegisterUserActivity_MembersInjector(Provider<ToastHelper> mToastHelperProvider,
      Provider<GcmManager> gcmManagerProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<LoginErrors> loginErrorsProvider) {
    this.mToastHelperProvider = mToastHelperProvider;
    this.gcmManagerProvider = gcmManagerProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.loginErrorsProvider = loginErrorsProvider;
  }

  @Override
  public void injectMembers(RegisterUserActivity instance) {
    // Each provider's get() is called once per injectMembers call, in this order, so a provider
    // that creates new objects yields a fresh value for every instance injected.
    injectMToastHelper(instance, mToastHelperProvider.get());
    injectGcmManager(instance, gcmManagerProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectLoginErrors(instance, loginErrorsProvider.get());
  }

  public static void injectMToastHelper(RegisterUserActivity instance, ToastHelper toastHelper) {
    instance.mToastHelper = toastHelper;
  }

  public static void injectGcmManager(RegisterUserActivity instance, GcmManager gcmManager) {
    instance.gcmManager = gcmManager;
  }

  public static void injectNavigationHandler(RegisterUserActivity instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectLoginErrors(RegisterUserActivity instance, LoginErrors loginErrors) {
    instance.loginErrors = loginErrors;
  }
}
