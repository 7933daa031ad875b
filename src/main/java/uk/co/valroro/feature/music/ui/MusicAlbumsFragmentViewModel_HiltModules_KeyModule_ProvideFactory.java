/*
 * Supplies the constant true that marks MusicAlbumsFragmentViewModel in the view-model key set;
 * get and the static provide both delegate to KeyModule.provide.
 */
package uk.co.valroro.feature.music.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicAlbumsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MusicAlbumsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so create hands back one shared instance instead of allocating.
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MusicAlbumsFragmentViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Kept in a nested holder so the instance is built on the first getInstance call, with class
     * initialisation guaranteeing it is created once.
     */
    private static final MusicAlbumsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MusicAlbumsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MusicAlbumsFragmentViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
