/*
 * Groups the two Hilt modules tied to ChangeNameDialogVM: BindsModule is installed in the
 * view-model component and KeyModule in the activity-retained component. Neither module declares
 * any binding.
 */
package uk.co.valroro.feature.settings.ui.name;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ChangeNameDialogVM.class
)
public final class ChangeNameDialogVM_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
