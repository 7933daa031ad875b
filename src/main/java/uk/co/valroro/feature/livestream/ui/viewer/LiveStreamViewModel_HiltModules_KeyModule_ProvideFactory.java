/*
 * Wraps LiveStreamViewModel_HiltModules.KeyModule.keyEnabled in a Dagger Factory qualified as a
 * HiltViewModelMap.KeySet value. provide returns the primitive true, and get boxes it, so each
 * call yields Boolean.TRUE. The factory has no fields, so create returns the one instance held in
 * InstanceHolder.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override // javax.inject.Provider
  public Boolean get() {
    return Boolean.valueOf(provide());
  }

  public static LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return LiveStreamViewModel_HiltModules.KeyModule.keyEnabled();
  }

  /**
   * INSTANCE is built once, when instance is first called.
   */
  public static final class InstanceHolder {
    private static final LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
