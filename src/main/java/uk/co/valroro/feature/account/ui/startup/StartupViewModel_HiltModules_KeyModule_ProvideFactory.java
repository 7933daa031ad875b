/*
 * Supplies KeyModule's constant true to Dagger through the Factory interface, delegating to
 * KeyModule.provideEnabled so the value is defined in one place. The factory holds no state, so
 * create always returns the same shared instance.
 */
package uk.co.valroro.feature.account.ui.startup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class StartupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true into a Boolean to satisfy Factory<Boolean>.
    return provideEnabled();
  }

  public static StartupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provideEnabled() {
    return StartupViewModel_HiltModules.KeyModule.provideEnabled();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE on first access to this nested class, which gives a
   * thread-safe singleton without locking.
   */
  public static final class InstanceHolder {
    private static final StartupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartupViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static StartupViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
