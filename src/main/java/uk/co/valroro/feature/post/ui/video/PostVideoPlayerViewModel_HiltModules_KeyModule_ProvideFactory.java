/*
 * Dagger factory that supplies the KeyModule map entry's value by delegating to KeyModule.provide,
 * shared through one lazily created instance.
 */
package uk.co.valroro.feature.post.ui.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive boolean from provide is boxed into a Boolean to satisfy the Factory interface.
    return provide();
  }

  public static PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PostVideoPlayerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded on the first create call, so the single factory is built once without explicit locking.
   */
  public static final class InstanceHolder {
    private static final PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
