/*
 * Dagger factory for FiltersActivityVM's key-set entry, qualified with HiltViewModelMap.KeySet.
 * Both get and provide delegate to KeyModule.provide, so the factory always yields true.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class FiltersActivityVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FiltersActivityVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return FiltersActivityVM_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * This single shared instance is built when InstanceHolder is first initialized, which happens
     * on the first call to create or getInstance.
     */
    private static final FiltersActivityVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FiltersActivityVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static FiltersActivityVM_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
