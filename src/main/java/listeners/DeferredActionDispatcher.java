/*
 * Provides one Function0 class for many deferred zero-argument calls that need two captured
 * objects. Each instance stores a case index, a target and an extra. invoke casts both to the
 * types of the chosen branch and returns whatever the matching static helper returns. The argument
 * order is fixed, target first and extra second, but what each slot holds varies by branch.
 * Nothing is checked until invoke runs, so a mismatched index and pair only shows up then, as a
 * ClassCastException.
 */
package listeners;

import android.content.Context;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import me.relex.circleindicator.CircleIndicator3;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.SendRequestError;
import uk.co.valroro.feature.account.ui.startup.StartupActivity;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.comment.ui.sticker.StickerPageWidget;
import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.event.ui.EventViewFragment;
import uk.co.valroro.feature.folder.domain.Asset;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel;
import uk.co.valroro.feature.gif.ui.GiphyViewModel;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastViewModel;
import uk.co.valroro.feature.lms.domain.CourseType;
import uk.co.valroro.feature.lms.ui.capacitor.MediaSessionPlugin;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment;
import uk.co.valroro.feature.lms.ui.members.MembersListViewModel;
import uk.co.valroro.feature.mediapicker.CaptureMedia;
import uk.co.valroro.feature.member.ui.follower.FriendsListFragment;
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup;
import uk.co.valroro.feature.member.ui.list.MemberListEntry;
import uk.co.valroro.feature.member.ui.list.MembersFragmentVM;
import uk.co.valroro.feature.message.ui.CircularReveal;
import uk.co.valroro.feature.message.ui.CircularReveal$onBackPressedCallback$1;
import uk.co.valroro.feature.message.ui.CircularReveal$onViewCreated$1;
import uk.co.valroro.feature.paywall.ui.CircleIndicator3ExtKt;
import uk.co.valroro.feature.paywall.ui.MultiTierPaywallContainer;
import uk.co.valroro.feature.paywall.ui.PlanCardAdapter;
import uk.co.valroro.feature.paywall.ui.PlanListItemAdapter;
import uk.co.valroro.feature.paywall.ui.SingleTierPaywallContainer;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel;
import uk.co.valroro.feature.post.ui.immersive.ImmersiveWallPagerAdapter;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel;
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget;

public final class DeferredActionDispatcher implements Function0 {
    /**
     * Indexes 0 to 28 select a named case; any other value falls to the default branch, which
     * calls ScheduledFeedViewModel.pagingSourceFor.
     */
    public final int caseIndex;
    /**
     * Always the helper's second argument. Depending on the branch it is a widget, a String, a
     * Long, a PagingConfig, a MutableLiveData, a callback, a View, an adapter or a view model.
     */
    public final Object extra;
    /**
     * Always the helper's first argument. For cases 0, 1 and 5 it must be a Context, with the
     * widget in extra.
     */
    public final Object target;

    /**
     * Uses the same index-first order as ClickDispatcher, unlike ActionDispatcher, which takes its
     * single object before the index.
     */
    public DeferredActionDispatcher(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Cases 0, 1 and 5 share one shape: a Context in target and a widget in extra, each
            // sent to that widget class's own createBinding.
            case 0:
                return EmailDigestWallWidget.createBinding((Context) this.target, (EmailDigestWallWidget) this.extra);
            case 1:
                return InviteWallWidget.createBinding((Context) this.target, (InviteWallWidget) this.extra);
            case 2:
                return MembersCardWidget.onSeeAllClicked((MembersCardWidget) this.target, (MemberGroup) this.extra);
            case 3:
                return StartupActivity.invokeCallback((StartupActivity) this.target, (Function0) this.extra);
            case 4:
                return CommentsViewModel.removeComment((CommentsViewModel) this.target, (String) this.extra);
            case 5:
                return StickerPageWidget.createBinding((Context) this.target, (StickerPageWidget) this.extra);
            case 6:
                return EventViewFragment.invokeScheduleReminder((EventViewFragment) this.target, (Event) this.extra);
            // The Asset comes first and the ArchiveViewModel second. Cases 12, 15, 16, 21, 24 and
            // 28 likewise put the owning fragment, view model, container or adapter in extra.
            case 7:
                return ArchiveViewModel.postRemoveDownload((Asset) this.target, (ArchiveViewModel) this.extra);
            case 8:
                return GiphyViewModel.searchAction((GiphyViewModel) this.target, (String) this.extra);
            case 9:
                Long l = (Long) this.extra;
                return LivestreamBroadcastViewModel.onLiveStreamStarted((LivestreamBroadcastViewModel) this.target, l);
            case 10:
                // Cases 10 and 13 both pair a view model in target with a PagingConfig in extra.
                // Cases 26 and the default pair a feed view model with a MutableLiveData in the
                // same way.
                PagingConfig pagingConfig = (PagingConfig) this.extra;
                return CourseDetailsViewModel.createLessonsSourceRef((CourseDetailsViewModel) this.target, pagingConfig);
            case 11:
                return CourseListViewModel.createPagingSource((CourseListViewModel) this.target, (CourseType) this.extra);
            case 12:
                return LessonDetailsFragment.bridgeCleanUp((MediaSessionPlugin) this.target, (LessonDetailsFragment) this.extra);
            case 13:
                PagingConfig pagingConfig2 = (PagingConfig) this.extra;
                return MembersListViewModel.createPagingSource((MembersListViewModel) this.target, pagingConfig2);
            case 14:
                return CaptureMedia.captureWithCallback((CaptureMedia) this.target, (Function1) this.extra);
            case 15:
                return FriendsListFragment.forwardRequestIgnored((SendRequestError.Code) this.target, (FriendsListFragment) this.extra);
            case 16:
                return MembersFragmentVM.onMarkNoRelation((MemberListEntry) this.target, (MembersFragmentVM) this.extra);
            // Cases 17 and 18 both take a View in extra but call helpers on two different
            // CircularReveal callback classes. 17 needs the CircularReveal itself in target, while
            // 18 needs only its Coordinates.
            case 17:
                return CircularReveal$onBackPressedCallback$1.createHideAnimator((CircularReveal) this.target, (View) this.extra);
            case 18:
                return CircularReveal$onViewCreated$1.createCoordinatesAnimator((CircularReveal.RevealViewModel.Coordinates) this.target, (View) this.extra);
            case 19:
                return CircleIndicator3ExtKt.updateVisibility((CircleIndicator3) this.target, (RecyclerView.Adapter) this.extra);
            // Cases 20 and 21 both reach a paywall container's onAdapterChanged, with the slots
            // swapped. 20 expects the container in target and a PlanCardAdapter in extra; 21
            // expects a PlanListItemAdapter in target and the container in extra.
            case 20:
                PlanCardAdapter planCardAdapter = (PlanCardAdapter) this.extra;
                return MultiTierPaywallContainer.onAdapterChanged((MultiTierPaywallContainer) this.target, planCardAdapter);
            case 21:
                return SingleTierPaywallContainer.onAdapterChanged((PlanListItemAdapter) this.target, (SingleTierPaywallContainer) this.extra);
            case 22:
                return AccountFeedViewModel.handleAccount((AccountFeedViewModel) this.target, (Account) this.extra);
            case 23:
                return FriendFeedViewModel.onReportSent((FriendFeedViewModel) this.target, (String) this.extra);
            case 24:
                return FriendFeedViewModel.onNotificationsToggled((NotificationManagerCompat) this.target, (FriendFeedViewModel) this.extra);
            case 25:
                return PostCommandViewModel.startUnpublishPost((PostCommandViewModel) this.target, (String) this.extra);
            case 26:
                return HashtagFeedViewModel.wallPagingSourceOf((HashtagFeedViewModel) this.target, (MutableLiveData) this.extra);
            // Cases 27 and 28 both call ImmersiveWallPagerAdapter helpers. 27 puts the adapter in
            // target and a LinearLayoutManager in extra; 28 puts a SwipeRefreshLayout in target
            // and the adapter in extra.
            case 27:
                return ImmersiveWallPagerAdapter.scrollManagerToTop((ImmersiveWallPagerAdapter) this.target, (LinearLayoutManager) this.extra);
            case 28:
                return ImmersiveWallPagerAdapter.refreshAndReload((SwipeRefreshLayout) this.target, (ImmersiveWallPagerAdapter) this.extra);
            // Reached for 29 and for any other unmatched index, so those values need a
            // ScheduledFeedViewModel and a MutableLiveData.
            default:
                return ScheduledFeedViewModel.pagingSourceFor((ScheduledFeedViewModel) this.target, (MutableLiveData) this.extra);
        }
    }
}
