/*
 * Bundles one target object and an integer id into a single object that serves as an RxJava
 * Function, an RxJava Predicate, a toolbar menu click listener and a Material tab configuration
 * strategy. Only apply reads the id, and the other three callbacks each forward to one fixed
 * static method. Every branch casts the target to the type that branch expects, so the id and
 * target must be chosen together at construction. A wrong pairing fails with ClassCastException
 * only when the callback runs.
 */
package uk.co.valroro.feature.lms.data;

import app.dispatch2.StringCallFunction;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.deeplink.DeeplinkDispatcher;
import uk.co.valroro.feature.folder.data.DispatchFunction;
import uk.co.valroro.feature.iap.ui.CallbackDispatcher;
import uk.co.valroro.feature.livestream.ui.streamer.LambdaDispatcher;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModelFunction1;
import uk.co.valroro.feature.lms.ui.course.LessonsSource;
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel$createPager$1$1;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModelFunction;
import uk.co.valroro.feature.lms.ui.members.MembersSource;
import uk.co.valroro.feature.media.MediaViewHolderFunction;
import uk.co.valroro.feature.media.VideoPlayerViewHolder;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository;
import uk.co.valroro.feature.member.data.FriendsDtoHandler;
import uk.co.valroro.feature.member.data.FriendsRepositoryHandler;

public final class MultiDispatchCallback implements io.reactivex.functions.Function, Toolbar.OnMenuItemClickListener, Predicate, TabLayoutMediator.TabConfigurationStrategy {
  /**
   * Selects the apply branch; test, onConfigureTab and onMenuItemClick ignore it.
   */
  public final int functionId;

  /**
   * Passed as the first argument to the chosen static method, so its runtime type depends on the
   * id: for example a GetCourseFunction for ids 0 and 1, and a CallbackDispatcher for ids 5, 6, 9,
   * 15 and 23.
   */
  public final Object target;

  public MultiDispatchCallback(Object obj, int i) {
    this.functionId = i;
    this.target = obj;
  }

  /**
   * The result comes straight from CourseDetailsViewModel.testStreamerFilter, and the target must
   * be a LambdaDispatcher whatever the id.
   */
  @Override // io.reactivex.functions.Predicate
  public final boolean test(Object obj) {
    return CourseDetailsViewModel.testStreamerFilter((LambdaDispatcher) this.target, obj);
  }

  @Override // io.reactivex.functions.Function
  public final Object apply(Object obj) {
    int i = this.functionId;
    Object obj2 = this.target;
    // Any id without its own case, including negative values, reaches the default branch, which
    // treats the target as a FriendsDtoHandler.
    switch (i) {
      case 0:
        return GetCourse.mapCourseResponse((GetCourseFunction) obj2, obj);
      case 1:
        return GetCourse.mapCourse((GetCourseFunction) obj2, obj);
      case 2:
        return GetCourse.applyDispatchFunction((DispatchFunction) obj2, obj);
      case 3:
        return GetCourseMembers.mapMembers((DeeplinkDispatcher) obj2, obj);
      case 4:
        return GetCourses.invokeCoursePage((MultiDispatchFunction) obj2, obj);
      case 5:
        return GetLesson.mapLesson((CallbackDispatcher) obj2, obj);
      case 6:
        return GetLessons.invokePageFunction((CallbackDispatcher) obj2, obj);
      case 7:
        return GetLessons.invokeLessonPageFunction((GetLessonsFunction) obj2, obj);
      case 8:
        return GetLessons.invokeSingleFunction((GetLessonsFunction) obj2, obj);
      case 9:
        return ToggleCourseEnrollment.mapEnrollment((CallbackDispatcher) obj2, obj);
      case 10:
        return ToggleLessonCompletion.invokeFactory((DispatchFunction) obj2, obj);
      // Ids 12 and 14 share a CourseDetailsViewModelFunction1 target and differ only in the method
      // called.
      case 12:
        return CourseDetailsViewModel.mapCourseDetails((CourseDetailsViewModelFunction1) obj2, obj);
      case 14:
        return CourseDetailsViewModel.mapCourseLessons((CourseDetailsViewModelFunction1) obj2, obj);
      case 15:
        return LessonsSource.mapLessonsPage((CallbackDispatcher) obj2, obj);
      case 17:
        return CourseListViewModel$createPager$1$1.mapCoursesPage((StringCallFunction) obj2, obj);
      case 18:
        return LessonDetailsViewModel.mapLessonState((MultiDispatchFunction) obj2, obj);
      // Ids 18 to 22 all route to LessonDetailsViewModel; 18 and 22 take a MultiDispatchFunction
      // target, and 19 to 21 take a LessonDetailsViewModelFunction.
      case 19:
        return LessonDetailsViewModel.mapLessonDetails((LessonDetailsViewModelFunction) obj2, obj);
      case 20:
        return LessonDetailsViewModel.mapLessonCourse((LessonDetailsViewModelFunction) obj2, obj);
      case 21:
        return LessonDetailsViewModel.mapLessonCompletion((LessonDetailsViewModelFunction) obj2, obj);
      case 22:
        return LessonDetailsViewModel.mapLessonCourseState((MultiDispatchFunction) obj2, obj);
      case 23:
        return MembersSource.mapMembersPage((CallbackDispatcher) obj2, obj);
      case 24:
        return VideoPlayerViewHolder.mapMedia((MediaViewHolderFunction) obj2, obj);
      case 25:
        return FiltersDataSource.mapFilters((MultiDispatchFunction) obj2, obj);
      // Ids 26 and 28 take a FriendsRepositoryHandler target, while 27 and the default take a
      // FriendsDtoHandler.
      case 26:
        return FriendsAndFollowingsRepository.mapFriends((FriendsRepositoryHandler) obj2, obj);
      case 27:
        return FriendsAndFollowingsRepository.mapFriendsDto((FriendsDtoHandler) obj2, obj);
      case 28:
        return FriendsAndFollowingsRepository.mapFollowings((FriendsRepositoryHandler) obj2, obj);
      default:
        return FriendsAndFollowingsRepository.mapFollowingsDto((FriendsDtoHandler) obj2, obj);
    }
  }

  /**
   * Forwards the tab and its position to CourseListFragment.Presenter.configureTab, so the target
   * must be that presenter.
   */
  @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
  public final void onConfigureTab(TabLayout.Tab tab, int i) {
    CourseListFragment.Presenter.configureTab((CourseListFragment.Presenter) this.target, tab, i);
  }

  /**
   * The handler's boolean tells the toolbar whether the click was consumed.
   */
  @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
  public final boolean onMenuItemClick(MenuItem menuItem) {
    return CourseDetailsPageFragment.Presenter.handleMenuItem((CourseDetailsPageFragment.Presenter) this.target, menuItem);
  }
}
