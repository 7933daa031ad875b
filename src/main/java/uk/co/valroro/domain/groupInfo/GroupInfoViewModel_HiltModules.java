/*
 * Holds two modules tied to GroupInfoViewModel. BindsModule is installed in ViewModelComponent and
 * declares no bindings. KeyModule is installed in ActivityRetainedComponent and supplies a
 * constant true.
 */
package uk.co.valroro.domain.groupInfo;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = GroupInfoViewModel.class
)
public final class GroupInfoViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
