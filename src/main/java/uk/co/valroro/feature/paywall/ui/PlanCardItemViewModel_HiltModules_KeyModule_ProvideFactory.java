/*
 * Wraps PlanCardItemViewModel_HiltModules.KeyModule.provide() in a Factory of Boolean for the key
 * set map, and get() boxes the static provide() result, which is always true. There is nothing to
 * inject, so create() and InstanceHolder.instance() return the single instance that InstanceHolder
 * creates on first access.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlanCardItemViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
