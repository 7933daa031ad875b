/*
 * Fills the injectable fields of a MainActivity from five Providers held by this injector.
 * injectMembers asks each Provider for a value and hands it to a static setter that writes one
 * field on the activity, in a fixed order: clearAppDataAndLogout, deepLinkExecutor,
 * navigationHandler, pushNotificationDeepLink, then sessionObserver. The static setters can also
 * be called on their own to set a single field without going through the Providers.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.ClearAppDataAndLogout;
import uk.co.valroro.feature.deeplink.DeepLinkExecutor;
import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.gcm.PushNotificationDeepLink;
import uk.co.valroro.lib.auth.SessionObserver;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs just before its field is written, so if a Provider throws, the fields after
    // it stay unassigned while those before it keep their new values.
    injectClearAppDataAndLogout(instance, clearAppDataAndLogoutProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectPushNotificationDeepLink(instance, pushNotificationDeepLinkProvider.get());
    injectSessionObserver(instance, sessionObserverProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument is stored as is.
   */
  public static void injectClearAppDataAndLogout(MainActivity instance,
      ClearAppDataAndLogout clearAppDataAndLogout) {
    instance.clearAppDataAndLogout = clearAppDataAndLogout;
  }

  public static void injectDeepLinkExecutor(MainActivity instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  public static void injectNavigationHandler(MainActivity instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectPushNotificationDeepLink(MainActivity instance,
      PushNotificationDeepLink pushNotificationDeepLink) {
    instance.pushNotificationDeepLink = pushNotificationDeepLink;
  }

  public static void injectSessionObserver(MainActivity instance,
      SessionObserver sessionObserver) {
    instance.sessionObserver = sessionObserver;
  }

  private final Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider;

  private final Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  private final Provider<SessionObserver> sessionObserverProvider;

  /**
   * The constructor is private, so it can only be called from inside this class. The five
   * Providers are stored once and read again on every injectMembers call, so a repeated injection
   * gets whatever the Providers hand out at that moment.
   */
  private MainActivity_MembersInjector(
      Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider,
      Provider<DeepLinkExecutor> deepLinkExecutorProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<SessionObserver> sessionObserverProvider) {
    this.clearAppDataAndLogoutProvider = clearAppDataAndLogoutProvider;
    this.deepLinkExecutorProvider = deepLinkExecutorProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.pushNotificationDeepLinkProvider = pushNotificationDeepLinkProvider;
    this.sessionObserverProvider = sessionObserverProvider;
  }
}
