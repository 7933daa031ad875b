/*
 * Supplies the Boolean key-set entry for PostCommandViewModel. get() and the static provide() both
 * delegate to KeyModule.provide(). create() hands out one shared factory from InstanceHolder,
 * since the factory has no fields.
 */
package uk.co.valroro.feature.post.ui.command;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PostCommandViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PostCommandViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return PostCommandViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The nested holder means the single instance is created by JVM class initialisation on the
     * first getInstance() call.
     */
    private static final PostCommandViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostCommandViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static PostCommandViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
