/*
 * Wraps the folders view model's key-module marker in a Factory, so the dependency graph can
 * request it like any other binding. get() and the static provide() both delegate to
 * KeyModule.provide(). create() returns one shared factory instance.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the JVM initializes this nested class, and so builds INSTANCE, only on the first
   * instance() call, and class initialization runs at most once even across threads.
   */
  public static final class InstanceHolder {
    private static final SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
