/*
 * Registers LicensesListFragment.ViewModel with Hilt's view model lookup using two map entries
 * keyed by the same class. BindsModule, installed in ViewModelComponent, binds the view model
 * instance into the HiltViewModelMap. KeyModule, installed in ActivityRetainedComponent, adds a
 * marker to the HiltViewModelMap key set so Hilt knows this class is one it can create.
 */
package uk.co.valroro.feature.licenses.ui;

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
    topLevelClass = LicensesListFragment.class
)
public final class LicensesListFragment_ViewModel_HiltModules {
  /**
   * Only a holder for the nested modules and never instantiated.
   */
  private LicensesListFragment_ViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(LicensesListFragment.ViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LicensesListFragment.ViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(LicensesListFragment.ViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; the class key being present in the key set is what matters.
      return true;
    }
  }
}
