/*
 * Exposes KeyModule's constant true as a Boolean factory qualified for Hilt's view-model key set.
 * get() boxes the result of the static provide(), which only delegates to the module.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class StreamerGaldalio_GaldalioViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return StreamerGaldalio_GaldalioViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds one shared instance, created when the holder class is first loaded; the factory keeps no
   * state, so sharing it is enough.
   */
  public static final class InstanceHolder {
    public static final StreamerGaldalio_GaldalioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreamerGaldalio_GaldalioViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
