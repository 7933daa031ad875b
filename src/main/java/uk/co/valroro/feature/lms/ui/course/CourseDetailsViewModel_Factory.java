/*
 * Builds CourseDetailsViewModel instances for Dagger from seven providers: the SavedStateHandle
 * plus the course, lessons, enrollment, restart, members and purchase dependencies. create only
 * stores the providers. get resolves all seven at call time and passes them to newInstance, which
 * calls the view model constructor. Because get asks each provider again on every call, two view
 * models get whatever the providers return then, which may be shared or new objects.
 */
package uk.co.valroro.feature.lms.ui.course;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.lms.data.GetCourse;
import uk.co.valroro.feature.lms.data.GetCourseMembers;
import uk.co.valroro.feature.lms.data.GetLessons;
import uk.co.valroro.feature.lms.data.RestartCourse;
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment;
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseDetailsViewModel_Factory implements Factory<CourseDetailsViewModel> {
  /**
   * Supplies the handle that carries the view model's saved arguments and state.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetCourse> courseProvider;

  private final Provider<GetLessons> lessonsProvider;

  private final Provider<ToggleCourseEnrollment> enrollmentProvider;

  private final Provider<RestartCourse> restartCourseProvider;

  private final Provider<GetCourseMembers> membersProvider;

  private final Provider<PurchaseInAppItem> purchaseProvider;

  public CourseDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCourse> courseProvider, Provider<GetLessons> lessonsProvider,
      Provider<ToggleCourseEnrollment> enrollmentProvider,
      Provider<RestartCourse> restartCourseProvider, Provider<GetCourseMembers> membersProvider,
      Provider<PurchaseInAppItem> purchaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.courseProvider = courseProvider;
    this.lessonsProvider = lessonsProvider;
    this.enrollmentProvider = enrollmentProvider;
    this.restartCourseProvider = restartCourseProvider;
    this.membersProvider = membersProvider;
    this.purchaseProvider = purchaseProvider;
  }

  @Override
  public CourseDetailsViewModel get() {
    // Resolves the providers in the constructor's parameter order. Adding a constructor parameter
    // needs a matching provider here and in create, in the same position, or the arguments shift.
    return newInstance(savedStateHandleProvider.get(), courseProvider.get(), lessonsProvider.get(), enrollmentProvider.get(), restartCourseProvider.get(), membersProvider.get(), purchaseProvider.get());
  }

  /**
   * Stores the providers without calling any of them, so no dependency is created until get runs.
   */
  public static CourseDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GetCourse> courseProvider,
      Provider<GetLessons> lessonsProvider, Provider<ToggleCourseEnrollment> enrollmentProvider,
      Provider<RestartCourse> restartCourseProvider, Provider<GetCourseMembers> membersProvider,
      Provider<PurchaseInAppItem> purchaseProvider) {
    return new CourseDetailsViewModel_Factory(savedStateHandleProvider, courseProvider, lessonsProvider, enrollmentProvider, restartCourseProvider, membersProvider, purchaseProvider);
  }

  /**
   * Takes ready objects instead of providers, so callers can build the view model without Dagger.
   */
  public static CourseDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      GetCourse course, GetLessons lessons, ToggleCourseEnrollment enrollment,
      RestartCourse restartCourse, GetCourseMembers members, PurchaseInAppItem purchase) {
    return new CourseDetailsViewModel(savedStateHandle, course, lessons, enrollment, restartCourse, members, purchase);
  }
}
