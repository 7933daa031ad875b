/*
 * Serves the key-set value for SubSearchArticlesViewModel as a Dagger factory. Both get and the
 * static provide forward to KeyModule.provide, so every call returns true. create hands back one
 * shared instance held by InstanceHolder.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from provide into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built once, the first time InstanceHolder is used, under Java's class initialisation rules.
     */
    private static final SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
