/*
 * Builds OpenProfileImpl objects for Dagger, each given a NavigationHandler. get() asks the stored
 * provider for a handler on every call and passes it to newInstance, which calls the constructor
 * directly. create() only wraps the provider, and the empty scope metadata records no scope.
 */
package uk.co.valroro.feature.lms.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.NavigationHandler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OpenProfileImpl_Factory implements Factory<OpenProfileImpl> {
  private final Provider<NavigationHandler> navigationHandlerProvider;

  public OpenProfileImpl_Factory(Provider<NavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  @Override
  public OpenProfileImpl get() {
    // The provider is queried on each call, so whether the handler is shared depends on how that
    // provider is bound.
    return newInstance(navigationHandlerProvider.get());
  }

  public static OpenProfileImpl_Factory create(
      Provider<NavigationHandler> navigationHandlerProvider) {
    return new OpenProfileImpl_Factory(navigationHandlerProvider);
  }

  public static OpenProfileImpl newInstance(NavigationHandler navigationHandler) {
    return new OpenProfileImpl(navigationHandler);
  }
}
