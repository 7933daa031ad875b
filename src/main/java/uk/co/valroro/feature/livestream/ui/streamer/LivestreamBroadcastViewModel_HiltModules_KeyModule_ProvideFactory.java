/*
 * Exposes KeyModule.provide as a Factory<Boolean> qualified for Hilt's view model key set. The
 * value is always true, because provide returns KeyModule's constant.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LivestreamBroadcastViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LivestreamBroadcastViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance held in InstanceHolder, which is created when that class is
    // first loaded. The factory has no state, so one copy serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LivestreamBroadcastViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final LivestreamBroadcastViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LivestreamBroadcastViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
