package uk.co.valroro.feature.onboarding.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class OnBoardingNavigation_OnBoardingNavViewModel_HiltModules {
  @Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn
  public static final class KeyModule {
    /**
     * Always returns true and takes no input, so the key can never be switched off.
     */
    public static boolean provideEnabled() {
      return true;
    }
  }
}
