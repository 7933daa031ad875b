/*
 * Registers EmailConfirmationFragment.ViewModel with Hilt's view model support through two Dagger
 * modules. KeyModule adds the class to the key set in the activity-retained component, marking it
 * as a Hilt view model. BindsModule maps the same class key to the concrete instance as an
 * androidx ViewModel in the view model component, where Hilt's factory looks it up.
 */
package uk.co.valroro.feature.account.ui.email;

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
    topLevelClass = EmailConfirmationFragment.class
)
public final class EmailConfirmationFragment_ViewModel_HiltModules {
  /**
   * Only a holder for the nested modules, so it is never instantiated.
   */
  private EmailConfirmationFragment_ViewModel_HiltModules() {
  }

  /**
   * The boolean is only a placeholder value; presence of the class key in the set is what counts.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(EmailConfirmationFragment.ViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(EmailConfirmationFragment.ViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EmailConfirmationFragment.ViewModel vm);
  }
}
