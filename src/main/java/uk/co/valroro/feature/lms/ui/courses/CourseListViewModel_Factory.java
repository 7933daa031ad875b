/*
 * Builds CourseListViewModel instances for Dagger from three providers: an Application, a
 * SavedStateHandle and a GetCourses. get pulls one value from each provider and passes them to
 * newInstance, which calls the view model constructor. create and newInstance are static, so
 * callers can build the factory or the view model without holding an existing factory.
 */
package uk.co.valroro.feature.lms.ui.courses;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.lms.data.GetCourses;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseListViewModel_Factory implements Factory<CourseListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetCourses> getCoursesProvider;

  public CourseListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCourses> getCoursesProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCoursesProvider = getCoursesProvider;
  }

  /**
   * Each call asks every provider anew and returns a new view model, so any sharing of
   * dependencies comes from the providers' own scoping.
   */
  @Override
  public CourseListViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getCoursesProvider.get());
  }

  public static CourseListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCourses> getCoursesProvider) {
    return new CourseListViewModel_Factory(applicationProvider, savedStateHandleProvider, getCoursesProvider);
  }

  public static CourseListViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetCourses getCourses) {
    return new CourseListViewModel(application, savedStateHandle, getCourses);
  }
}
