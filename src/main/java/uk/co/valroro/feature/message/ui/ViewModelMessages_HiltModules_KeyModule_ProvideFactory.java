/*
 * A stateless Dagger Factory<Boolean> for KeyModule's entry. create() always returns the single
 * InstanceHolder instance, and get() boxes KeyModule.provide(), which is always true.
 */
package uk.co.valroro.feature.message.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelMessages_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ViewModelMessages_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return ViewModelMessages_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, so no instance exists until create() is first
     * called.
     */
    private static final ViewModelMessages_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewModelMessages_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ViewModelMessages_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
