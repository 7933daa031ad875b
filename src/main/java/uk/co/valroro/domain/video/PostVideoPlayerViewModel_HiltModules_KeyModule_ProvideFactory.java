/*
 * Factory for the Boolean that KeyModule provides under the HiltViewModelMap.KeySet qualifier. get
 * boxes the result of the static provide, which delegates to KeyModule.provide and so always
 * yields true.
 */
package uk.co.valroro.domain.video;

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
    return provide();
  }

  public static boolean provide() {
    return PostVideoPlayerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds one shared instance of the factory, which is stateless and is created when
   * InstanceHolder is first initialized.
   */
  public static final class InstanceHolder {
    public static final PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
