/*
 * Hooks BuyInAppProductViewModel into Hilt with two modules that share the same class key.
 * KeyModule, installed in the activity-retained component, adds the class to the HiltViewModelMap
 * key set. BindsModule, installed in the view model component, binds the injected instance into
 * the HiltViewModelMap as a ViewModel under that key.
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
    topLevelClass = BuyInAppProductViewModel.class
)
public final class BuyInAppProductViewModel_HiltModules {
  private BuyInAppProductViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(BuyInAppProductViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A Binds method needs no body; Dagger builds the instance from the view model's injectable
     * constructor.
     */
    @Binds
    @IntoMap
    @ClassKey(BuyInAppProductViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(BuyInAppProductViewModel vm);
  }
}
