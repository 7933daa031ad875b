/*
 * Exposes KeyModule.provideKey as a Factory of Boolean whose qualifier metadata names Hilt's
 * view-model key set; get() boxes the true that provideKey returns.
 */
package uk.co.valroro.domain.settings.name;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class ChangeNameDialogVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static boolean provideKey() {
    return ChangeNameDialogVM_HiltModules.KeyModule.provideKey();
  }

  /**
   * A single shared instance, built when the holder class is first used; the factory has no
   * fields, so one instance serves all callers.
   */
  public static final class InstanceHolder {
    public static final ChangeNameDialogVM_HiltModules_KeyModule_ProvideFactory instance = new ChangeNameDialogVM_HiltModules_KeyModule_ProvideFactory();
  }
}
