/*
 * Dagger factory for the KeyModule key-set entry of InAppMessageObserver.InAppViewModel. It has no
 * dependencies, so create() returns one lazily built shared instance, and get() boxes the boolean
 * from KeyModule.provide().
 */
package uk.co.valroro.feature.purchase.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class InAppMessageObserver_InAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InAppMessageObserver_InAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * Delegates to the module's static method, so the value stays defined in KeyModule and this
   * factory only exposes it.
   */
  public static boolean provide() {
    return InAppMessageObserver_InAppViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final InAppMessageObserver_InAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InAppMessageObserver_InAppViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static InAppMessageObserver_InAppViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
