/*
 * Exposes the PostOnWallViewModel key-set flag as a Factory<Boolean>. get() and the static
 * provide() both return KeyModule.provide(), which returns true.
 */
package uk.co.valroro.feature.post.ui.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the one shared instance instead of allocating, since the factory holds no fields.
   */
  public static PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return PostOnWallViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialised, which happens on the first getInstance()
     * call.
     */
    private static final PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
