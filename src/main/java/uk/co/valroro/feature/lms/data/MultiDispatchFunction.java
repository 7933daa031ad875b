/*
 * Packs a target object and an integer id into a Kotlin one-argument function that forwards the
 * target and the argument to one of thirty static handlers across course, member, mention,
 * message, music, notification, paywall and post code. The id chooses both the handler and the
 * casts applied to the target and the argument. A caller must pair each id with matching types; a
 * mismatch throws ClassCastException at invocation, not at construction. Whatever the handler
 * returns is passed back unchanged as the function result.
 */
package uk.co.valroro.feature.lms.data;

import androidx.lifecycle.MediatorLiveData;
import androidx.paging.CombinedLoadStates;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.zalvalin.autocomplete.tokenizer.PrefixTokenizer;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.account.data.SearchFiltersDto;
import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.lms.domain.Course;
import uk.co.valroro.feature.lms.domain.CourseType;
import uk.co.valroro.feature.lms.domain.Lesson;
import uk.co.valroro.feature.lms.ui.courses.CourseListAdapter;
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel;
import uk.co.valroro.feature.lms.ui.courses.CourseTabListAdapter;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.members.MembersListFragment;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.member.ui.list.MembersFragment;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;
import uk.co.valroro.feature.mention.ui.MultiAutoCompleteTextViewExtKt;
import uk.co.valroro.feature.message.data.Conversation;
import uk.co.valroro.feature.message.ui.CircularReveal;
import uk.co.valroro.feature.message.ui.ConversationMembersFragment;
import uk.co.valroro.feature.music.ui.MusicAlbumsFragment;
import uk.co.valroro.feature.music.ui.MusicAlbumsFragmentViewModel;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.paywall.ui.PaywallActivity;
import uk.co.valroro.feature.paywall.ui.PaywallContainer;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;
import uk.co.valroro.feature.paywall.ui.PaywallNavigationImpl;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction;
import uk.co.valroro.feature.paywall.ui.StatePaywallContainer;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.ModifyPostBody;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.domain.PostUploadedRepository;
import uk.co.valroro.feature.post.domain.WallPost;
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt;
import uk.co.valroro.feature.post.ui.create.OnPostCreate;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.details.PostDetailsViewModel;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.permission.PermissionRequest;
import uk.co.valroro.lib.pubnub.PubNubClient;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

public final class MultiDispatchFunction implements kotlin.jvm.functions.Function1 {
  /**
   * Picks the invoke branch; any value outside 0 to 28 takes the default branch, which expects a
   * WallPost target and an Account argument.
   */
  public final int functionId;

  /**
   * The captured value handed to the handler first, and not always a receiver object: for example
   * a Lesson for id 4, a char array for id 11, a Boolean for id 20 and a LinkedHashMap for id 28.
   */
  public final Object target;

  public MultiDispatchFunction(Object obj, int i) {
    this.functionId = i;
    this.target = obj;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    // For example, a function built with a char array target and id 11, when invoked with a
    // CharSequence, returns MultiAutoCompleteTextViewExtKt.tokenizeWithPrefixes(target, text).
    switch (this.functionId) {
      case 0:
        return GetCourses.toCoursePage((GetCourses) this.target, (CourseDto.ListResponse) obj);
      case 1:
        return CourseListFragment.onCourseTypeSelected((CourseListFragment.Presenter) this.target, (CourseType) obj);
      case 2:
        return CourseListViewModel.onCoursePair((CourseListViewModel) this.target, (Pair) obj);
      // Ids 3 and 18 receive Kotlin Unit, whose single value carries no data, so only the call
      // itself signals the handler.
      case 3:
        return CourseTabListAdapter.ViewHolder.refreshAdapter((CourseListAdapter) this.target, (Unit) obj);
      // The captured Lesson goes to mergeLesson as the first argument and the incoming Lesson as
      // the second.
      case 4:
        return LessonDetailsViewModel.mergeLesson((Lesson) this.target, (Lesson) obj);
      case 5:
        return LessonDetailsViewModel.updateStateCourse((LessonDetailsViewModel.State) this.target, (Course) obj);
      case 6:
        return MembersListFragment.onQuery((MembersListFragment) this.target, (String) obj);
      case 7:
        return FiltersDataSource.mapSearchFilters((FiltersDataSource) this.target, (SearchFiltersDto) obj);
      case 8:
        return MembersFragment.onMembersList((MembersFragment) this.target, (java.util.ArrayList) obj);
      case 9:
        return AtMentionWatcherImpl.applyDivider((RecyclerView) this.target, (DividerSpecs) obj);
      case 10:
        return MultiAutoCompleteTextViewExtKt.tokenizeWith((PrefixTokenizer) this.target, (CharSequence) obj);
      case 11:
        return MultiAutoCompleteTextViewExtKt.tokenizeWithPrefixes((char[]) this.target, (CharSequence) obj);
      case 12:
        return CircularReveal.RevealViewModel.onRevealValue((CircularReveal.RevealViewModel) this.target, (Integer) obj);
      case 13:
        return ConversationMembersFragment.onConversation((ConversationMembersFragment) this.target, (Conversation) obj);
      // Ids 14 and 15 both receive an EndlessList; 14 passes it to the fragment and 15 to its view
      // model.
      case 14:
        return MusicAlbumsFragment.onAlbums((MusicAlbumsFragment) this.target, (EndlessList) obj);
      case 15:
        return MusicAlbumsFragmentViewModel.onAlbumsLoaded((MusicAlbumsFragmentViewModel) this.target, (EndlessList) obj);
      case 16:
        return NotificationCentreFragment.onPermissionResult((NotificationCentreFragment) this.target, (PermissionRequest.Result) obj);
      case 17:
        return NotificationCentreFragment.handleSnackbar((Snackbar) this.target, (Long) obj);
      case 18:
        return PaywallActivity.handleEvent((PaywallActivity) this.target, (Unit) obj);
      case 19:
        return PaywallNavigationImpl.onNavigationResult((PaywallNavigationImpl) this.target, (PaywallNavigation.Result) obj);
      // Id 20 captures a Boolean rather than a receiver and hands it to mapResult together with
      // the incoming kotlin.Result.
      case 20:
        return PaywallViewModel.mapResult((Boolean) this.target, (Result) obj);
      case 21:
        return RestoreSubscriptionsAction.onRestore((RestoreSubscriptionsAction) this.target, (RestoreSubscriptionsAction.ViewModel.OnRestore) obj);
      case 22:
        return StatePaywallContainer.postEvent((MediatorLiveData) this.target, (PaywallContainer.Event) obj);
      case 23:
        return CreatePost.sendPostBody((CreatePost) this.target, (ModifyPostBody) obj);
      case 24:
        return PostUploadedRepository.onMessage((PostUploadedRepository) this.target, (PubNubClient.Event.Message) obj);
      case 25:
        return PagingAdapterExt.updateRefreshing((SwipeRefreshLayout) this.target, (CombinedLoadStates) obj);
      // Ids 26 and 27 both go to OnPostCreate; 26 captures a Paywall and takes a PostResponseDto,
      // while 27 captures the OnPostCreate itself and takes a Pair.
      case 26:
        return OnPostCreate.checkPaywall((Paywall) this.target, (PostResponseDto) obj);
      case 27:
        return OnPostCreate.onPostPair((OnPostCreate) this.target, (Pair) obj);
      // The target field is final, so every call of an id 28 function hands updateUploads the same
      // LinkedHashMap instance along with the new batch.
      case 28:
        return PostOnWallViewModel.updateUploads((LinkedHashMap) this.target, (UploadFileStatus.Batch) obj);
      default:
        return PostDetailsViewModel.withAccount((WallPost) this.target, (Account) obj);
    }
  }
}
