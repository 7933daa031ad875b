/*
 * Wraps BadgeViewModel_HiltModules.KeyModule.provide as a Dagger Factory of Boolean, qualified for
 * the HiltViewModelMap key set, so get() always yields true.
 */
package uk.co.valroro.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class BadgeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static boolean provideValue() {
    return BadgeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds one shared factory, created when the holder class is first loaded. The factory keeps no
   * state, so a single instance serves every caller.
   */
  public static final class InstanceHolder {
    public static final BadgeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BadgeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
