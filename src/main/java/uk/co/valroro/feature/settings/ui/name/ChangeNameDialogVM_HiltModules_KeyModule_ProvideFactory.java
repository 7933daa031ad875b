/*
 * Dagger factory for the Boolean tied to ChangeNameDialogVM's key module; every get returns the
 * shared Boolean.TRUE constant, and InstanceHolder declares nothing.
 */
package uk.co.valroro.feature.settings.ui.name;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ChangeNameDialogVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return provide();
  }

  public static ChangeNameDialogVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeNameDialogVM_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final ChangeNameDialogVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeNameDialogVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
