/*
 * Wraps WallFeedViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean>. get() and the
 * static provide() both delegate to it, and create() returns the one shared instance held by
 * InstanceHolder, since the factory has no state.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class WallFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WallFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return WallFeedViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialised, on the first create() call, after which
     * every caller receives this same object.
     */
    private static final WallFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WallFeedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static WallFeedViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
