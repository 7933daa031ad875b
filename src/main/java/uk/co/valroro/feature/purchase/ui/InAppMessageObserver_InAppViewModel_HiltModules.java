/*
 * Registers InAppMessageObserver.InAppViewModel with Hilt through two modules that share the same
 * class key. BindsModule puts the view model into the view-model map of ViewModelComponent, and
 * KeyModule adds that class to the key set held in ActivityRetainedComponent.
 */
package uk.co.valroro.feature.purchase.ui;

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
    topLevelClass = InAppMessageObserver.class
)
public final class InAppMessageObserver_InAppViewModel_HiltModules {
  private InAppMessageObserver_InAppViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel map entry keyed by its class; the method is
     * abstract because Dagger supplies the binding.
     */
    @Binds
    @IntoMap
    @ClassKey(InAppMessageObserver.InAppViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(InAppMessageObserver.InAppViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(InAppMessageObserver.InAppViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key matters for the key set, so the value returned here is always true.
      return true;
    }
  }
}
