/*
 * Builds `FolderFeedPresenter.Factory` for Dagger from six providers: the fragment, navigation
 * handler, deeplink opener, URL navigation action, error mapper and player navigation. `get`
 * resolves all six and passes them positionally to `newInstance`, which calls the presenter
 * factory's constructor. The scope metadata marks the binding as fragment-scoped. The component
 * that uses this class holds the cached instance; this class does not.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.deeplink.OpenDeeplink;
import uk.co.valroro.feature.deeplink.UrlNavAction;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation;
import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata("dagger.hilt.android.scopes.FragmentScoped")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FolderFeedPresenter_Factory_Factory implements Factory<FolderFeedPresenter.Factory> {
  // The `Fragment` comes from the fragment component, so the presenter factory is tied to the
  // fragment that owns that component.
  private final Provider<Fragment> fragmentProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<OpenDeeplink> openDeeplinkProvider;

  private final Provider<UrlNavAction> urlNavActionProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<FolderPlayerNavigation> folderPlayerNavigationProvider;

  // The constructor only stores the providers. The order of its parameters matches `create`, `get`
  // and `newInstance`.
  public FolderFeedPresenter_Factory_Factory(Provider<Fragment> fragmentProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<OpenDeeplink> openDeeplinkProvider, Provider<UrlNavAction> urlNavActionProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<FolderPlayerNavigation> folderPlayerNavigationProvider) {
    this.fragmentProvider = fragmentProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.openDeeplinkProvider = openDeeplinkProvider;
    this.urlNavActionProvider = urlNavActionProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.folderPlayerNavigationProvider = folderPlayerNavigationProvider;
  }

  @Override
  public FolderFeedPresenter.Factory get() {
    // Each call resolves every provider again and constructs a new presenter factory. Caching
    // across calls happens only if the component wraps this factory for the fragment scope.
    return newInstance(fragmentProvider.get(), navigationHandlerProvider.get(), openDeeplinkProvider.get(), urlNavActionProvider.get(), errorMapperProvider.get(), folderPlayerNavigationProvider.get());
  }

  // Static entry point for the component; equivalent to the constructor.
  public static FolderFeedPresenter_Factory_Factory create(Provider<Fragment> fragmentProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<OpenDeeplink> openDeeplinkProvider, Provider<UrlNavAction> urlNavActionProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<FolderPlayerNavigation> folderPlayerNavigationProvider) {
    return new FolderFeedPresenter_Factory_Factory(fragmentProvider, navigationHandlerProvider, openDeeplinkProvider, urlNavActionProvider, errorMapperProvider, folderPlayerNavigationProvider);
  }

  // Lets callers that already hold the six dependencies build the presenter factory without
  // providers. All six must be supplied in this order.
  public static FolderFeedPresenter.Factory newInstance(Fragment fragment,
      INavigationHandler navigationHandler, OpenDeeplink openDeeplink, UrlNavAction urlNavAction,
      ErrorMapper errorMapper, FolderPlayerNavigation folderPlayerNavigation) {
    return new FolderFeedPresenter.Factory(fragment, navigationHandler, openDeeplink, urlNavAction, errorMapper, folderPlayerNavigation);
  }
}
