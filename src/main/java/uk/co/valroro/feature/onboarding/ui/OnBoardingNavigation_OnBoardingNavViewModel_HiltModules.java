/*
 * Holds two Hilt modules tied to OnBoardingNavigation: an empty BindsModule installed in
 * ViewModelComponent and KeyModule installed in ActivityRetainedComponent.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = OnBoardingNavigation.class)
public final class OnBoardingNavigation_OnBoardingNavViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Always true; the matching ProvideFactory hands this value out through its get().
     */
    public static boolean provideEnabled() {
      return true;
    }
  }
}
