/*
 * Provides the hashtags view model's key-module marker as a Factory<Boolean> the graph can depend
 * on. get() and the static provide() both forward to KeyModule.provide(), which returns true.
 * create() hands back one cached factory instead of allocating a new one.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SubSearchHashtagsFragment_SubSearchHashtagsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubSearchHashtagsFragment_SubSearchHashtagsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return SubSearchHashtagsFragment_SubSearchHashtagsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is created on first use of this class, via instance(), and the JVM
   * guarantees that initialization runs once across threads.
   */
  public static final class InstanceHolder {
    private static final SubSearchHashtagsFragment_SubSearchHashtagsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchHashtagsFragment_SubSearchHashtagsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SubSearchHashtagsFragment_SubSearchHashtagsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
