/*
 * Two Dagger modules register PlanCardItemViewModel for Hilt's view model map. BindsModule,
 * installed in ViewModelComponent, binds the view model under its class key as a ViewModel.
 * KeyModule, installed in ActivityRetainedComponent, contributes the same class key with the
 * constant true to the key set map. The enclosing class only nests the modules and cannot be
 * instantiated.
 */
package uk.co.valroro.feature.paywall.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = PlanCardItemViewModel.class
)
public final class PlanCardItemViewModel_HiltModules {
  private PlanCardItemViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PlanCardItemViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PlanCardItemViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(PlanCardItemViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
