/*
 * Groups two Hilt modules for EmailSettingsViewModel. KeyModule is installed in the
 * activity-retained component and BindsModule in the view-model component. As shown, both are
 * empty and declare no bindings of their own.
 */
package uk.co.valroro.feature.settings.ui.email;

import dagger.hilt.InstallIn;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EmailSettingsViewModel.class
)
public final class EmailSettingsViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
      @Provides
      @IntoMap
      @ClassKey(EmailSettingsViewModel.class)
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
      @ClassKey(EmailSettingsViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel binds(EmailSettingsViewModel vm);
  }
}
