/*
 * Dagger MembersInjector implementation for MenuFragment, marked as generated and carrying empty
 * qualifier metadata. The fields are written directly, so they must stay non-private.
 */
package uk.co.valroro.feature.menu.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.DeepLinkExecutor;
import uk.co.valroro.feature.deeplink.NavigationHandler;

@QualifierMetadata({"uk.co.valroro.feature.deeplink.DeepLinkExecutor.FragmentScoped"})
@DaggerGenerated
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  public MenuFragment_MembersInjector(Provider<NavigationHandler> navigationHandlerProvider, Provider<DeepLinkExecutor> deepLinkExecutorProvider, Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.deepLinkExecutorProvider = deepLinkExecutorProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
  }

  public static MembersInjector<MenuFragment> create(Provider<NavigationHandler> navigationHandlerProvider, Provider<DeepLinkExecutor> deepLinkExecutorProvider, Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    return new MenuFragment_MembersInjector(navigationHandlerProvider, deepLinkExecutorProvider, deepLinkArgumentsFactoryProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.menu.ui.MenuFragment.navigationHandler")
  public static void injectNavigationHandler(MenuFragment instance, NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.menu.ui.MenuFragment.deepLinkExecutor")
  public static void injectDeepLinkExecutor(MenuFragment instance, @DeepLinkExecutor.FragmentScoped DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.menu.ui.MenuFragment.deepLinkArgumentsFactory")
  public static void injectDeepLinkArgumentsFactory(MenuFragment instance, DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }
}
