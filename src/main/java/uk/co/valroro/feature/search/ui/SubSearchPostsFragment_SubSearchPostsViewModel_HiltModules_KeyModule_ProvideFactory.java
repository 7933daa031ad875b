/*
 * Adapts the posts KeyModule's static provide to Dagger's Factory interface, so the key-set
 * binding is served without ever creating a KeyModule.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Serves the KeyModule entry. provide() always returns true, so get() always yields
 * Boolean.TRUE from one shared, stateless instance.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Takes no providers because the value needs none. Each call hands back the holder's object
   * instead of allocating a new one.
   */
  public static SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.instance();
  }

  /**
   * Static, so the value can be read without any factory instance.
   */
  public static boolean provide() {
    return SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this nested class on first use of instance. The shared object is therefore
   * created once and lazily, and class-initialisation locking covers concurrent first calls.
   */
  public static final class InstanceHolder {
    private static final SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
