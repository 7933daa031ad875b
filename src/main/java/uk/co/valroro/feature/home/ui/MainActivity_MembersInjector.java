/*
 * The Dagger MembersInjector for MainActivity: sets the four @Inject fields it declares, the
 * session observer, the deep link executor, the navigation handler and the logout action.
 */
package uk.co.valroro.feature.home.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;
import uk.co.valroro.application.ClearAppDataAndLogout;
import uk.co.valroro.feature.deeplink.DeepLinkExecutor;
import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.lib.auth.SessionObserver;

@QualifierMetadata("uk.co.valroro.feature.deeplink.DeepLinkExecutor.ActivityScoped")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SessionObserver> sessionObserverProvider;

  private final Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider;

  public MainActivity_MembersInjector(Provider<SessionObserver> sessionObserverProvider,
      Provider<DeepLinkExecutor> deepLinkExecutorProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider) {
    this.sessionObserverProvider = sessionObserverProvider;
    this.deepLinkExecutorProvider = deepLinkExecutorProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.clearAppDataAndLogoutProvider = clearAppDataAndLogoutProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SessionObserver> sessionObserverProvider,
      Provider<DeepLinkExecutor> deepLinkExecutorProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider) {
    return new MainActivity_MembersInjector(sessionObserverProvider, deepLinkExecutorProvider,
        navigationHandlerProvider, clearAppDataAndLogoutProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectSessionObserver(instance, sessionObserverProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectClearAppDataAndLogout(instance, clearAppDataAndLogoutProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.home.ui.MainActivity.sessionObserver")
  public static void injectSessionObserver(MainActivity instance, SessionObserver sessionObserver) {
    instance.sessionObserver = sessionObserver;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.home.ui.MainActivity.deepLinkExecutor")
  @DeepLinkExecutor.ActivityScoped
  public static void injectDeepLinkExecutor(MainActivity instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.home.ui.MainActivity.navigationHandler")
  public static void injectNavigationHandler(MainActivity instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.home.ui.MainActivity.clearAppDataAndLogout")
  public static void injectClearAppDataAndLogout(MainActivity instance,
      ClearAppDataAndLogout clearAppDataAndLogout) {
    instance.clearAppDataAndLogout = clearAppDataAndLogout;
  }
}
