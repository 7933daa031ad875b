/*
 * Holds two Hilt modules tied to OnBoardingAccountViewModel: an empty BindsModule installed in
 * ViewModelComponent and KeyModule in ActivityRetainedComponent.
 */
package uk.co.valroro.feature.onboarding.ui.accountsetup;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = OnBoardingAccountViewModel.class)
public final class OnBoardingAccountViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Always true; OnBoardingAccountViewModel_HiltModules_KeyModule_ProvideFactory hands this
     * value out from get().
     */
    public static boolean provideEnabled() {
      return true;
    }
  }
}
