/*
 * Builds OpenDeeplinkImpl objects for Dagger from four providers: a deep-link executor, an
 * arguments factory, a FragmentActivity and a navigation handler. create wraps the providers once.
 * Each get call then pulls one value from every provider and hands them to newInstance, which
 * calls the constructor directly. Nothing is cached here, so every get yields a new
 * OpenDeeplinkImpl.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("uk.co.valroro.feature.deeplink.DeepLinkExecutor.ActivityScoped")
@DaggerGenerated
public final class OpenDeeplinkImpl_Factory implements Factory<OpenDeeplinkImpl> {
  private final Provider<DeepLinkExecutor> deeplinkExecutorProvider;

  private final Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  public OpenDeeplinkImpl_Factory(Provider<DeepLinkExecutor> deeplinkExecutorProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<FragmentActivity> activityProvider,
      Provider<NavigationHandler> navigationHandlerProvider) {
    this.deeplinkExecutorProvider = deeplinkExecutorProvider;
    this.argumentsFactoryProvider = argumentsFactoryProvider;
    this.activityProvider = activityProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  @Override
  public OpenDeeplinkImpl get() {
    // Providers are read in constructor-parameter order on every call. Whether each dependency is
    // fresh or shared depends on that provider's own binding, not on this factory.
    return newInstance(deeplinkExecutorProvider.get(), argumentsFactoryProvider.get(), activityProvider.get(), navigationHandlerProvider.get());
  }

  public static OpenDeeplinkImpl_Factory create(
      Provider<DeepLinkExecutor> deeplinkExecutorProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<FragmentActivity> activityProvider,
      Provider<NavigationHandler> navigationHandlerProvider) {
    return new OpenDeeplinkImpl_Factory(deeplinkExecutorProvider, argumentsFactoryProvider, activityProvider, navigationHandlerProvider);
  }

  /**
   * Static entry point that skips the providers, so callers that already hold the four
   * dependencies can construct an OpenDeeplinkImpl directly, passing them in the same order.
   */
  public static OpenDeeplinkImpl newInstance(DeepLinkExecutor deeplinkExecutor,
      DeepLinkArgumentsFactory argumentsFactory, FragmentActivity activity,
      NavigationHandler navigationHandler) {
    return new OpenDeeplinkImpl(deeplinkExecutor, argumentsFactory, activity, navigationHandler);
  }
}
