/*
 * Groups two Hilt modules for ChangeEmailDialogVM. KeyModule is installed in the activity-retained
 * component and BindsModule in the view-model component. As shown, both are empty and declare no
 * bindings of their own.
 */
package uk.co.valroro.feature.settings.ui.email;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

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
    @Provides
    @IntoMap
    @ClassKey(ChangeEmailDialogVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    @Binds
    @IntoMap
    @ClassKey(ChangeEmailDialogVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChangeEmailDialogVM vm);
  }
}
