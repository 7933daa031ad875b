/*
 * Registers BookmarkListViewModel with Hilt's view model lookup through two nested modules.
 * BindsModule, in the view model component, puts the view model into a ViewModel map keyed by its
 * class. KeyModule, in the activity-retained component, adds a true entry under the same class
 * key. The outer class only holds the two modules and cannot be instantiated.
 */
package uk.co.valroro.feature.bookmark.ui;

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
    topLevelClass = BookmarkListViewModel.class
)
public final class BookmarkListViewModel_HiltModules {
  private BookmarkListViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(BookmarkListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(BookmarkListViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(BookmarkListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
