/*
 * Holds two Hilt modules tied to ChangeNameDialogVM: an empty BindsModule installed in the
 * view-model component and a KeyModule in the activity-retained component whose provideKey always
 * returns true.
 */
package uk.co.valroro.domain.settings.name;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = ChangeNameDialogVM.class)
public final class ChangeNameDialogVM_HiltModules {
  /**
   * Declares no bindings; it only places a module for this view model in ViewModelComponent.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static boolean provideKey() {
      return true;
    }
  }
}
