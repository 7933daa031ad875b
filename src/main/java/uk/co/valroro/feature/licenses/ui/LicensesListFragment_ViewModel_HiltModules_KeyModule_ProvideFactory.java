/*
 * Dagger factory for the key-set entry from KeyModule.provide. It holds no state, so create
 * returns one shared instance from InstanceHolder, and get boxes the boolean that
 * KeyModule.provide returns. The qualifier metadata names HiltViewModelMap.KeySet, tying this
 * factory to the key-set binding rather than to a plain Boolean.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return LicensesListFragment_ViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when the class is first initialised, on the first instance()
   * call, and the JVM makes that initialisation happen once.
   */
  public static final class InstanceHolder {
    private static final LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
