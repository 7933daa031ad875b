/*
 * Factory for the Boolean that KeyModule provides under the HiltViewModelMap.KeySet qualifier. get
 * boxes the static provide result, which delegates to
 * WallFragmentV2VM_HiltModules.KeyModule.provide and so is always true.
 */
package uk.co.valroro.domain.wall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class WallFragmentV2VM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return WallFragmentV2VM_HiltModules.KeyModule.provide();
  }

  /**
   * Keeps one shared instance of the stateless factory, created when InstanceHolder is first
   * initialized.
   */
  public static final class InstanceHolder {
    public static final WallFragmentV2VM_HiltModules_KeyModule_ProvideFactory INSTANCE = new WallFragmentV2VM_HiltModules_KeyModule_ProvideFactory();
  }
}
