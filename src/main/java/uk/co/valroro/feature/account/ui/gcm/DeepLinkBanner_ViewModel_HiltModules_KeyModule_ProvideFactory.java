/*
 * Exposes KeyModule.provide() as a Factory<Boolean>, so the key-set marker for
 * DeepLinkBanner.ViewModel can be supplied through Dagger's provider interface. The factory holds
 * no state, so create() hands out one shared instance kept in a nested holder class.
 */
package uk.co.valroro.feature.account.ui.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return DeepLinkBanner_ViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * on first use without any explicit locking.
     */
    private static final DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
