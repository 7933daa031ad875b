/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. get boxes the true that provide
 * returns, and create hands out one shared instance.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MagicLinkViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's static field is initialised when the holder class first loads, on the first
   * create call, which gives a lazily made singleton without locking.
   */
  public static final class InstanceHolder {
    private static final MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
