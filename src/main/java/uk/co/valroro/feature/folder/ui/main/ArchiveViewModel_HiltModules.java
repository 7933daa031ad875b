/*
 * Registers `ArchiveViewModel` with Hilt's view model support through two modules. `BindsModule`,
 * in `ViewModelComponent`, adds the view model to the `HiltViewModelMap` keyed by its class.
 * `KeyModule`, in `ActivityRetainedComponent`, adds the same class key to the `KeySet`. The key
 * set marks the class as Hilt-provided, and the map supplies the instance when it is requested.
 */
package uk.co.valroro.feature.folder.ui.main;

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
    topLevelClass = ArchiveViewModel.class
)
public final class ArchiveViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the modules and is never
   * instantiated.
   */
  private ArchiveViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * No instances are needed because `bind` is abstract and Dagger reads only its signature.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(ArchiveViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(ArchiveViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(ArchiveViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The class key on this method is what registers the view model. The returned value is a
      // constant `true`.
      return true;
    }
  }
}
