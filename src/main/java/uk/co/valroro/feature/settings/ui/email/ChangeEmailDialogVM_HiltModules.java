/*
 * Groups two Hilt modules for ChangeEmailDialogVM. KeyModule is installed in the activity-retained
 * component and BindsModule in the view-model component. As shown, both are empty and declare no
 * bindings of their own.
 */
package uk.co.valroro.feature.settings.ui.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ChangeEmailDialogVM.class
)
public final class ChangeEmailDialogVM_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
  }
}
