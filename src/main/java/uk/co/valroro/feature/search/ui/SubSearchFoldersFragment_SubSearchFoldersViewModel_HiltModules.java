/*
 * Registers SubSearchFoldersFragment.SubSearchFoldersViewModel with Hilt's view model support.
 * BindsModule, in the view model component, puts the instance into a ViewModel map keyed by its
 * class. KeyModule, in the activity-retained component, adds a key-set entry under the same class
 * key.
 */
package uk.co.valroro.feature.search.ui;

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

@OriginatingElement(topLevelClass = SubSearchFoldersFragment.class)
public final class SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules {
  private SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds exposes the given instance as a ViewModel unchanged. IntoMap with ClassKey files it
     * under the nested folders view model class.
     */
    @Binds
    @IntoMap
    @ClassKey(SubSearchFoldersFragment.SubSearchFoldersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SubSearchFoldersFragment.SubSearchFoldersViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(SubSearchFoldersFragment.SubSearchFoldersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; only the ClassKey sets this entry apart from the others in the key set.
      return true;
    }
  }
}
