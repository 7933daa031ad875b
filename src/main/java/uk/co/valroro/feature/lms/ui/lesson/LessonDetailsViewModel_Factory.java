/*
 * Builds LessonDetailsViewModel instances for Dagger from eight providers. They supply the
 * Application, a SavedStateHandle, the CompleteLesson, ToggleLessonCompletion, GetCourse,
 * GetLesson and UpdateCurrentLesson dependencies, and a String qualified as the server URL. get
 * reads every provider and hands the values to newInstance, which calls the view model
 * constructor. create builds the factory from the same providers, and the class keeps no other
 * state.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.lms.data.CompleteLesson;
import uk.co.valroro.feature.lms.data.GetCourse;
import uk.co.valroro.feature.lms.data.GetLesson;
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion;
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson;

@ScopeMetadata
@QualifierMetadata("uk.co.valroro.lib.network.ServerUrl")
@DaggerGenerated
public final class LessonDetailsViewModel_Factory implements Factory<LessonDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CompleteLesson> completeLessonProvider;

  private final Provider<ToggleLessonCompletion> toggleLessonCompletionProvider;

  private final Provider<GetCourse> getCourseProvider;

  private final Provider<GetLesson> getLessonProvider;

  /**
   * The only String dependency; the class-level qualifier marks it as the server URL, and
   * newInstance passes it on as serverUrl.
   */
  private final Provider<String> stringProvider;

  private final Provider<UpdateCurrentLesson> updateCurrentLessonProvider;

  /**
   * Only providers are stored, not values, so no dependency is resolved until get runs.
   */
  public LessonDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CompleteLesson> completeLessonProvider,
      Provider<ToggleLessonCompletion> toggleLessonCompletionProvider,
      Provider<GetCourse> getCourseProvider, Provider<GetLesson> getLessonProvider,
      Provider<String> stringProvider, Provider<UpdateCurrentLesson> updateCurrentLessonProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.completeLessonProvider = completeLessonProvider;
    this.toggleLessonCompletionProvider = toggleLessonCompletionProvider;
    this.getCourseProvider = getCourseProvider;
    this.getLessonProvider = getLessonProvider;
    this.stringProvider = stringProvider;
    this.updateCurrentLessonProvider = updateCurrentLessonProvider;
  }

  /**
   * Each call resolves all eight providers in declaration order and builds a new view model. A
   * provider that throws ends the call before the constructor runs.
   */
  @Override
  public LessonDetailsViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), completeLessonProvider.get(), toggleLessonCompletionProvider.get(), getCourseProvider.get(), getLessonProvider.get(), stringProvider.get(), updateCurrentLessonProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same eight providers in the same order.
   */
  public static LessonDetailsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CompleteLesson> completeLessonProvider,
      Provider<ToggleLessonCompletion> toggleLessonCompletionProvider,
      Provider<GetCourse> getCourseProvider, Provider<GetLesson> getLessonProvider,
      Provider<String> stringProvider, Provider<UpdateCurrentLesson> updateCurrentLessonProvider) {
    return new LessonDetailsViewModel_Factory(applicationProvider, savedStateHandleProvider, completeLessonProvider, toggleLessonCompletionProvider, getCourseProvider, getLessonProvider, stringProvider, updateCurrentLessonProvider);
  }

  /**
   * Passes the arguments to the constructor in the order received, with the String in seventh
   * position as serverUrl.
   */
  public static LessonDetailsViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, CompleteLesson completeLesson,
      ToggleLessonCompletion toggleLessonCompletion, GetCourse getCourse, GetLesson getLesson,
      String serverUrl, UpdateCurrentLesson updateCurrentLesson) {
    return new LessonDetailsViewModel(application, savedStateHandle, completeLesson, toggleLessonCompletion, getCourse, getLesson, serverUrl, updateCurrentLesson);
  }
}
