/*
 * Serves the key-set marker from KeyModule.provide as a Boolean through one shared factory
 * instance. get boxes the primitive true on each call. create returns the holder's singleton,
 * which is built on first use.
 */
package uk.co.valroro.feature.account.ui.welcome;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class WelcomeVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WelcomeVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method, so the marker value is defined in one place only.
    return WelcomeVideoViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final WelcomeVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WelcomeVideoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
