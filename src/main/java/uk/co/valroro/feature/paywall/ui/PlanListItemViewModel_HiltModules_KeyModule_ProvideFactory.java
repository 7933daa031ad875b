/*
 * Delegates to PlanListItemViewModel_HiltModules.KeyModule.provide(), so both get() and the static
 * provide() return true, the former boxed as Boolean. The factory has no fields, so create() and
 * InstanceHolder.instance() share one instance held in InstanceHolder. That instance is created
 * when the nested class is first used.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PlanListItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlanListItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlanListItemViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final PlanListItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanListItemViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PlanListItemViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
