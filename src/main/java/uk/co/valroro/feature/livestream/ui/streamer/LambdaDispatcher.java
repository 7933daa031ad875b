/*
 * Routes one Kotlin function type to thirty static callbacks, chosen by the id passed to the
 * constructor. The callbacks span the live stream, course, lesson, members, filter, follower and
 * group screens. The only field is that final id, so an instance carries no mutable state. invoke
 * casts its argument to the parameter type of the chosen callback and returns that callback's
 * result unchanged.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.livestream.data.LiveStreamState;
import uk.co.valroro.feature.livestream.domain.Broadcast;
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamViewModel;
import uk.co.valroro.feature.lms.domain.Course;
import uk.co.valroro.feature.lms.domain.CourseType;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.members.MembersListFragment;
import uk.co.valroro.feature.member.ui.filter.FiltersActivityVM;
import uk.co.valroro.feature.member.ui.filter.MultiSelectOptionView;
import uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel;
import uk.co.valroro.feature.purchase.domain.PurchasedItem;
import uk.co.valroro.lib.pubnub.PubNubClient;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

/**
 * Shared implementation of several single-argument lambdas, selected by {@link #lambdaId}.
 */
public final class LambdaDispatcher implements Function1 {
  /**
   * Values 0 to 28 pick a named case, and every other value, including negatives, runs the last
   * one.
   */
  public final int lambdaId;

  public LambdaDispatcher(int i) {
    this.lambdaId = i;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    // Each cast is unchecked until it runs, so an argument of the wrong type throws
    // ClassCastException, while a null argument passes the cast and reaches the callback as null.
    switch (this.lambdaId) {
      // Ids 0 to 2 call into StreamerAgora.AgoraViewModel, ids 3 to 13 into LiveStreamViewModel,
      // and later ids into the course, member and group classes named in each case.
      case 0:
        return StreamerAgora.AgoraViewModel.toCountUpdate((PubNubClient.Event.Message) obj);
      case 1:
        return StreamerAgora.AgoraViewModel.onMessagesError((Throwable) obj);
      case 2:
        return StreamerAgora.AgoraViewModel.onConfigurationError((Throwable) obj);
      case 3:
        return LiveStreamViewModel.mapState((LiveStreamViewModel.State) obj);
      case 4:
        return LiveStreamViewModel.onStateError((Throwable) obj);
      // applyRetry receives the raw Observable, so its element type is not checked at this point.
      case 5:
        return LiveStreamViewModel.applyRetry((Observable) obj);
      case 6:
        return LiveStreamViewModel.onRestoreError((Throwable) obj);
      case 7:
        return LiveStreamViewModel.onUrlError((Throwable) obj);
      case 8:
        return LiveStreamViewModel.toStatus((LiveStreamState) obj);
      case 9:
        return LiveStreamViewModel.renderState((LiveStreamViewModel.State) obj);
      case 10:
        return LiveStreamViewModel.onStatus((LiveStreamState) obj);
      case 11:
        return LiveStreamViewModel.isStreamLive((LiveStreamState) obj);
      case 12:
        return LiveStreamViewModel.onBroadcast((Broadcast) obj);
      case 13:
        return LiveStreamViewModel.onConfiguration((Configuration) obj);
      case 14:
        return CourseDetailsViewModel.onPurchasedItem((PurchasedItem) obj);
      case 15:
        return CourseListFragment.Presenter.onCourseTypeSelected((CourseType) obj);
      case 16:
        return CourseListFragment.Presenter.onCourseClicked((Course) obj);
      case 17:
        return CourseListViewModel.onCoursesError((Throwable) obj);
      case 18:
        return LessonDetailsViewModel.onLessonError((Throwable) obj);
      case 19:
        return MembersListFragment.Presenter.configureDivider((DividerSpecs) obj);
      case 20:
        return FiltersActivityVM.onFiltersError((Throwable) obj);
      case 21:
        return MultiSelectOptionView.onOptionsSelected((List) obj);
      case 22:
        return FriendsPagerActivityVM.onLoadError((Throwable) obj);
      case 23:
        return FriendsPagerActivityVM.onFollowError((Throwable) obj);
      case 24:
        return FriendsPagerActivityVM.onUnfollowError((Throwable) obj);
      case 25:
        return FriendsPagerActivityVM.onRefreshError((Throwable) obj);
      case 26:
        return GroupInfoFragment.onJoinError((Throwable) obj);
      case 27:
        return GroupInfoFragment.onLeaveError((Throwable) obj);
      case 28:
        return GroupInfoViewModel.onGroupError((Throwable) obj);
      // Handles id 29 and any id outside 0 to 28, so an out-of-range id such as 40 calls
      // onMembersError rather than throwing.
      default:
        return GroupInfoViewModel.onMembersError((Throwable) obj);
    }
  }
}
