/*
 * Registers StartupViewModel with Hilt's view-model support in two parts. BindsModule, installed
 * in ViewModelComponent, puts the injected StartupViewModel into the view-model map keyed by its
 * class. KeyModule, installed in ActivityRetainedComponent, adds the same class to the key set
 * with the value true. Both entries use the StartupViewModel class key, which is how the two are
 * matched.
 */
package uk.co.valroro.feature.account.ui.startup;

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
    topLevelClass = StartupViewModel.class
)
public final class StartupViewModel_HiltModules {
  /**
   * The outer class only groups the two modules and is never instantiated.
   */
  private StartupViewModel_HiltModules() {}

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @ClassKey(StartupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(StartupViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @ClassKey(StartupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      // The entry's key is what registers StartupViewModel; the value is a constant true.
      return true;
    }
  }
}
