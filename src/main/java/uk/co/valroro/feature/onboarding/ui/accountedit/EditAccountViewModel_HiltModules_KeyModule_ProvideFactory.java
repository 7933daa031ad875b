/*
 * Wraps KeyModule's constant true in a Factory<Boolean>. get() boxes the static provideEnabled,
 * which delegates to EditAccountViewModel_HiltModules.KeyModule, and InstanceHolder shares one
 * instance.
 */
package uk.co.valroro.feature.onboarding.ui.accountedit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EditAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return EditAccountViewModel_HiltModules.KeyModule.provideEnabled();
  }

  /**
   * Because InstanceHolder is a nested class, it and its INSTANCE are initialized only when first
   * accessed.
   */
  public static final class InstanceHolder {
    public static final EditAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
