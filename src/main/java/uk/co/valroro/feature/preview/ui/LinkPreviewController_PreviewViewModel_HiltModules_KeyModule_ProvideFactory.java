/*
 * Dagger factory for KeyModule.provide, the boolean entry that marks PreviewViewModel in Hilt's
 * view model key set. It holds no state, so create hands out one shared instance from a nested
 * holder class, and get() forwards to the module's static provide.
 */
package uk.co.valroro.feature.preview.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean to meet the Factory<Boolean> contract.
    return provide();
  }

  public static LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return LinkPreviewController_PreviewViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which the JVM does once and thread-safely on
     * the first instance() call.
     */
    private static final LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
