package uk.co.valroro.domain.register;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.gcm.GcmManager;
import uk.co.valroro.helpers.ToastHelper;

@QualifierMetadata
@DaggerGenerated
public final class RegisterUserActivity_MembersInjector implements MembersInjector<RegisterUserActivity> {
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
