/*
 * Hooks PlanListItemViewModel into Hilt. BindsModule, in ViewModelComponent, contributes the view
 * model to the ViewModel map under the PlanListItemViewModel class key. KeyModule, in
 * ActivityRetainedComponent, contributes that same class key with value true to the key set. Both
 * entries use PlanListItemViewModel.class as their key, and the outer class has only a private
 * constructor.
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
    topLevelClass = PlanListItemViewModel.class
)
public final class PlanListItemViewModel_HiltModules {
  private PlanListItemViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PlanListItemViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PlanListItemViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(PlanListItemViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
