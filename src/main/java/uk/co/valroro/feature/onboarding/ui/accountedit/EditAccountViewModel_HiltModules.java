/*
 * Holds two Hilt modules tied to EditAccountViewModel: an empty BindsModule in ViewModelComponent
 * and KeyModule in ActivityRetainedComponent.
 */
package uk.co.valroro.feature.onboarding.ui.accountedit;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = EditAccountViewModel.class)
public final class EditAccountViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Always true; EditAccountViewModel_HiltModules_KeyModule_ProvideFactory returns this value
     * from its get().
     */
    public static boolean provideEnabled() {
      return true;
    }
  }
}
