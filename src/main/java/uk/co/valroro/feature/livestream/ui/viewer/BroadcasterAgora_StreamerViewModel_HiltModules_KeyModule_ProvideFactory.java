/*
 * Exposes KeyModule.keyEnabled as a Dagger Factory of Boolean under the HiltViewModelMap.KeySet
 * qualifier. provide returns the primitive true from keyEnabled, and get boxes it, so every call
 * yields Boolean.TRUE. The factory has no fields, so create returns the single instance kept in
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
public final class BroadcasterAgora_StreamerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override // javax.inject.Provider
  public Boolean get() {
    return Boolean.valueOf(provide());
  }

  public static BroadcasterAgora_StreamerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return BroadcasterAgora_StreamerViewModel_HiltModules.KeyModule.keyEnabled();
  }

  /**
   * Class initialisation builds INSTANCE once, on the first call to instance.
   */
  public static final class InstanceHolder {
    private static final BroadcasterAgora_StreamerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BroadcasterAgora_StreamerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static BroadcasterAgora_StreamerViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
