/*
 * Registers EditAccountViewModel with Hilt's view model lookup in two parts. BindsModule maps the
 * injected instance, keyed by its class, into the ViewModel map of ViewModelComponent. KeyModule
 * adds that same class key, with the value true, to the key set in ActivityRetainedComponent.
 */
package uk.co.valroro.feature.account.ui.onboarding;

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
    topLevelClass = EditAccountViewModel.class
)
public final class EditAccountViewModel_HiltModules {
  /**
   * The constructor is private, so the outer holder cannot be instantiated from outside; only the
   * nested modules carry bindings.
   */
  private EditAccountViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(EditAccountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(EditAccountViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(EditAccountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
