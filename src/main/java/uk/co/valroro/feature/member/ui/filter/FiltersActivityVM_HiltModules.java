/*
 * Registers FiltersActivityVM with Hilt's view model lookup. BindsModule, installed in the
 * ViewModelComponent, puts the view model into a map keyed by its class. KeyModule, installed in
 * the ActivityRetainedComponent, adds the same class key to the key set.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.ClassKey;

@OriginatingElement(topLevelClass = FiltersActivityVM.class)
public final class FiltersActivityVM_HiltModules {
  /**
   * Private, so the class only groups the nested modules and is never created.
   */
  private FiltersActivityVM_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(FiltersActivityVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FiltersActivityVM vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(FiltersActivityVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true only marks that the key is present; the class key is what the key set
      // records.
      return true;
    }
  }
}
