/*
 * Holds two Hilt modules tied to StartupViewModel. BindsModule is empty and installed in
 * ViewModelComponent. KeyModule is installed in ActivityRetainedComponent, and its static provide
 * method always returns true.
 */
package uk.co.valroro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = StartupViewModel.class
)
public final class StartupViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
