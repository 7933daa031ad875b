/*
 * Groups the two Hilt modules tied to ChangeNameDialogVM: BindsModule is installed in the
 * view-model component and KeyModule in the activity-retained component. BindsModule puts the view
 * model into Hilt's view-model map; KeyModule records its key.
 */
package uk.co.valroro.feature.settings.ui.name;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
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
    @Binds
    @IntoMap
    @ClassKey(ChangeNameDialogVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChangeNameDialogVM vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @ClassKey(ChangeNameDialogVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
