/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean> carrying the HiltViewModelMap.KeySet
 * qualifier. The factory has no dependencies, so create() returns one shared instance held by
 * InstanceHolder, whose static field is initialised when that nested class is first accessed;
 * get() autoboxes the constant true returned by provide().
 */
package uk.co.valroro.feature.livestream.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return LiveStreamBanner_ViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
