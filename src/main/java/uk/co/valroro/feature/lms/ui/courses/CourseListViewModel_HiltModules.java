/*
 * Registers CourseListViewModel with Hilt's view model support through two Dagger modules.
 * BindsModule, installed in ViewModelComponent, puts the view model into the map keyed by its
 * class. KeyModule, installed in ActivityRetainedComponent, adds the same class key to the key set
 * with the value true.
 */
package uk.co.valroro.feature.lms.ui.courses;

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

@OriginatingElement(topLevelClass = CourseListViewModel.class)
public final class CourseListViewModel_HiltModules {
  /**
   * Private constructor, because the outer class only groups the two nested modules and is never
   * instantiated.
   */
  private CourseListViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @ClassKey(CourseListViewModel.class)
    public abstract ViewModel bind(CourseListViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @ClassKey(CourseListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
