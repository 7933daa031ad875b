/*
 * Builds FolderPlayerNavigationImpl objects for injection: create wraps a FolderPlayerNavigation
 * provider, and each get call pulls a navigation from that provider and hands it to newInstance,
 * which calls the constructor.
 */
package uk.co.valroro.feature.music.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderPlayerNavigationImpl_Factory implements Factory<FolderPlayerNavigationImpl> {
  private final Provider<FolderPlayerNavigation> navigationProvider;

  public FolderPlayerNavigationImpl_Factory(Provider<FolderPlayerNavigation> navigationProvider) {
    this.navigationProvider = navigationProvider;
  }

  @Override
  public FolderPlayerNavigationImpl get() {
    // The provider is asked on each get, not once at construction, so each instance receives
    // whatever the provider returns at that moment.
    return newInstance(navigationProvider.get());
  }

  public static FolderPlayerNavigationImpl_Factory create(
      Provider<FolderPlayerNavigation> navigationProvider) {
    return new FolderPlayerNavigationImpl_Factory(navigationProvider);
  }

  /**
   * Static so a caller holding a resolved navigation can build the object without any provider.
   */
  public static FolderPlayerNavigationImpl newInstance(FolderPlayerNavigation navigation) {
    return new FolderPlayerNavigationImpl(navigation);
  }
}
