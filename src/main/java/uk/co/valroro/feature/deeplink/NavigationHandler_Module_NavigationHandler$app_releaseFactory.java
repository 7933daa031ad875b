/*
 * Dagger factory that presents a NavigationHandler as INavigationHandler by handing the resolved
 * handler to NavigationHandler.Module.INSTANCE.navigationHandler$app_release.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationHandler_Module_NavigationHandler$app_releaseFactory implements Factory<INavigationHandler> {
  private final Provider<NavigationHandler> handlerProvider;

  public NavigationHandler_Module_NavigationHandler$app_releaseFactory(
      Provider<NavigationHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public INavigationHandler get() {
    // The handler comes from NavigationHandler_Factory or whatever is bound for NavigationHandler;
    // this class adds no caching of its own.
    return navigationHandler$app_release(handlerProvider.get());
  }

  public static NavigationHandler_Module_NavigationHandler$app_releaseFactory create(
      Provider<NavigationHandler> handlerProvider) {
    return new NavigationHandler_Module_NavigationHandler$app_releaseFactory(handlerProvider);
  }

  public static INavigationHandler navigationHandler$app_release(NavigationHandler handler) {
    INavigationHandler navigationHandler = NavigationHandler.Module.INSTANCE.navigationHandler$app_release(handler);
    // Throws a NullPointerException if the module returned null, so consumers never receive a null
    // INavigationHandler.
    Preconditions.checkNotNullFromProvides(navigationHandler);
    return navigationHandler;
  }
}
