/*
 * Registers CourseDetailsViewModel with Hilt's view model machinery in two modules. BindsModule
 * puts the instance into the class-keyed view model map of ViewModelComponent. KeyModule adds the
 * same class key to the key set in ActivityRetainedComponent. Both modules share the ClassKey,
 * which must stay identical for Hilt's factory to find and create the view model.
 */
package uk.co.valroro.feature.lms.ui.course;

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
    topLevelClass = CourseDetailsViewModel.class
)
public final class CourseDetailsViewModel_HiltModules {
  /**
   * Private, so this class serves only as a holder for the two nested modules.
   */
  private CourseDetailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CourseDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CourseDetailsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(CourseDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
