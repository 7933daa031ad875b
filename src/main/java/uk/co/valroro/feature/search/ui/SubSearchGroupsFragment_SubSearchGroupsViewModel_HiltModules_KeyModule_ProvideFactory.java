/*
 * Exposes the groups view model's key-module marker as a Factory<Boolean> so the graph can depend
 * on it. Both get() and the static provide() forward to KeyModule.provide(), which returns true.
 * create() always returns the same cached factory.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first initialized, on the first instance()
   * call, and the JVM runs that initialization once, even under concurrent calls.
   */
  public static final class InstanceHolder {
    private static final SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
