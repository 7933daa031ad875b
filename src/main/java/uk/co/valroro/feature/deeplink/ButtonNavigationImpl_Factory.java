/*
 * Dagger factory that assembles ButtonNavigationImpl from five dependencies: the current Fragment,
 * a NavigationHandler, a DeepLinkExecutor, a DeepLinkArgumentsFactory and a UrlNavAction. get()
 * resolves every provider and forwards the values to newInstance, which calls the constructor. The
 * DeepLinkExecutor.FragmentScoped qualifier recorded here is the same one that
 * DeepLinkExecutorFragmentModule_ProvideFactory carries.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Hilt's FragmentScoped scope is only recorded here; this factory itself creates a new
 * ButtonNavigationImpl on every get().
 */
@ScopeMetadata("dagger.hilt.android.scopes.FragmentScoped")
@QualifierMetadata("uk.co.valroro.feature.deeplink.DeepLinkExecutor.FragmentScoped")
@DaggerGenerated
public final class ButtonNavigationImpl_Factory implements Factory<ButtonNavigationImpl> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<DeepLinkExecutor> executorProvider;

  private final Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider;

  private final Provider<UrlNavAction> urlNavActionProvider;

  public ButtonNavigationImpl_Factory(Provider<Fragment> fragmentProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<DeepLinkExecutor> executorProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<UrlNavAction> urlNavActionProvider) {
    this.fragmentProvider = fragmentProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.executorProvider = executorProvider;
    this.argumentsFactoryProvider = argumentsFactoryProvider;
    this.urlNavActionProvider = urlNavActionProvider;
  }

  @Override
  public ButtonNavigationImpl get() {
    // Providers are read in constructor order, from fragment first to urlNavAction last; an
    // exception from any of them aborts construction before the constructor runs.
    return newInstance(fragmentProvider.get(), navigationHandlerProvider.get(), executorProvider.get(), argumentsFactoryProvider.get(), urlNavActionProvider.get());
  }

  public static ButtonNavigationImpl_Factory create(Provider<Fragment> fragmentProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<DeepLinkExecutor> executorProvider,
      Provider<DeepLinkArgumentsFactory> argumentsFactoryProvider,
      Provider<UrlNavAction> urlNavActionProvider) {
    return new ButtonNavigationImpl_Factory(fragmentProvider, navigationHandlerProvider, executorProvider, argumentsFactoryProvider, urlNavActionProvider);
  }

  /**
   * The argument order must match the ButtonNavigationImpl constructor exactly, since several
   * dependencies could be confused if reordered.
   */
  public static ButtonNavigationImpl newInstance(Fragment fragment,
      NavigationHandler navigationHandler, DeepLinkExecutor executor,
      DeepLinkArgumentsFactory argumentsFactory, UrlNavAction urlNavAction) {
    return new ButtonNavigationImpl(fragment, navigationHandler, executor, argumentsFactory, urlNavAction);
  }
}
