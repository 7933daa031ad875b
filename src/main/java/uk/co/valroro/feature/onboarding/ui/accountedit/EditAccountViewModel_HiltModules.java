package uk.co.valroro.feature.onboarding.ui.accountedit;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class EditAccountViewModel_HiltModules {
  /**
   * Holds no bindings; only the annotations matter.
   */
  @Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn
  public static final class KeyModule {
    /**
     * Always returns true; nothing can turn this key off.
     */
    public static boolean provideEnabled() {
      return true;
    }
  }
}
