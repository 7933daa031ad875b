/*
 * Registers StateViewModel with Hilt through two modules keyed by the same class. KeyModule,
 * installed in the activity-retained component, adds the class to the HiltViewModelMap key set.
 * BindsModule, installed in the view model component, maps that class key to the instance as a
 * ViewModel.
 */
package uk.co.valroro.feature.iap.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(
    topLevelClass = BuyInAppProductDialogFragment.class
)
public final class BuyInAppProductDialogFragment_StateViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, so only the nested modules are used.
   */
  private BuyInAppProductDialogFragment_StateViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(BuyInAppProductDialogFragment.StateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always returns the constant true. The entry exists to register the class key.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(BuyInAppProductDialogFragment.StateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(BuyInAppProductDialogFragment.StateViewModel vm);
  }
}
