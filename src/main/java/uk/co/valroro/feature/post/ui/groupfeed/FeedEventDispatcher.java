/*
 * Adapts a fixed set of static callbacks from the group feed, home, immersive, scheduled-feed and
 * video-player classes to Kotlin's one-argument function type, so that one class can be passed to
 * any API that expects a Function1. Each instance is bound to a single target by the integer given
 * at construction. invoke casts its argument to that target's parameter type and returns the
 * target's result unchanged. An instance holds no other state, so the same instance can serve any
 * number of calls.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent;
import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse;
import uk.co.valroro.feature.post.ui.home.HomeViewModel;
import uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter;
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource;
import uk.co.valroro.feature.post.ui.immersive.VerticalPostContentAdapter;
import uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment;
import uk.co.valroro.feature.post.ui.video.PlayerCombinedState;
import uk.co.valroro.feature.post.ui.video.PostExoPlayerFactory;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.OpenNewMembers;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.video.domain.UrlVideo;
import uk.co.valroro.lib.pagination.domain.Page;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

public final class FeedEventDispatcher implements Function1 {
    /**
     * Selects which static method invoke calls. Values 0 through 28 have explicit cases, and every
     * other value, negatives included, falls to the default branch. The field is final, so the
     * choice cannot change after construction.
     */
    public final int kind;

    public FeedEventDispatcher(int i) {
        this.kind = i;
    }

    /**
     * The raw Function1 type means the compiler does not check obj, so a value of the wrong type
     * for the current kind fails with ClassCastException at the cast, before the target is
     * reached. For example, kind 3 given a Throwable throws here, while kind 4 given the same
     * Throwable passes it on.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null obj passes every cast below and reaches the chosen target as null.
        switch (this.kind) {
            case 0:
                return GroupFeedViewModel.mapHomeScreen((Configuration.HomeScreen) obj);
            case 1:
                return GroupFeedViewModel.mapMembershipRequests((GroupMembershipRequestsResponse) obj);
            case 2:
                return HomeViewModel.toGroupItem((Group) obj);
            case 3:
                return HomeViewModel.logInAppEventStatic((InAppEvent) obj);
            case 4:
                return HomeViewModel.logInAppEventErrorStatic((Throwable) obj);
            case 5:
                return HomeViewModel.toFolderItem((Folder) obj);
            case 6:
                return CarouselAdapter.configureDivider((DividerSpecs) obj);
            case 7:
                // Page here and List at kind 8 are cast without type arguments, so their element
                // types are not checked at this point.
                return AccountGroupsPagingSource.toPageResult((Page) obj);
            case 8:
                return UpcomingEventsPagingSource.toPageResult((List) obj);
            case 9:
                return VerticalPostContentAdapter.applyZoomMode((PlayerView) obj);
            case 10:
                return WallPagerImmersiveVM.onPostUpdateError((Throwable) obj);
            case 11:
                return WallPagerImmersiveVM.onRefreshFailed((Throwable) obj);
            case 12:
                return WallPagerImmersiveVM.onIsReady((EndlessList) obj);
            case 13:
                return WallPagerImmersiveVM.onPostStreamError((Throwable) obj);
            case 14:
                return ScheduledFeedFragment.ignoreStringBridge((String) obj);
            case 15:
                return ScheduledFeedFragment.configureWidgetBridge((WallWidget) obj);
            case 16:
                return PostExoPlayerFactory.ignorePlayerAlias((ExoPlayer) obj);
            case 17:
                return PostExoPlayerFactory.ignorePlayerBridge((ExoPlayer) obj);
            case 18:
                return PostVideoPlayerFragment.onStopPlayer((ExoPlayer) obj);
            case 19:
                return PostVideoPlayerFragment.logPlayerState((PlayerCombinedState) obj);
            case 20:
                return PostVideoPlayerFragment.hasPlaybackError((PlayerCombinedState) obj);
            case 21:
                return PostVideoPlayerFragment.onPlaybackErrorConsumed((PlayerCombinedState) obj);
            case 22:
                return PostVideoPlayerFragment.isEndedPredicate((PlayerCombinedState) obj);
            case 23:
                return PostVideoPlayerFragment.logEndedConsumed((PlayerCombinedState) obj);
            case 24:
                return PostVideoPlayerFragment.isReadyState((PlayerCombinedState) obj);
            case 25:
                return PostVideoPlayerFragment.onReadyConsumed((PlayerCombinedState) obj);
            case 26:
                return PostVideoPlayerViewModel.extractVideoUrl((UrlVideo) obj);
            case 27:
                return PostVideoPlayerViewModel.forwardPersistFailure((Throwable) obj);
            case 28:
                return InAppEventViewModel.handleError((Throwable) obj);
            // Reached for kind 29 and for any value outside 0 to 28, so a wrong kind does not fail
            // at the switch but routes here, and the argument must then be a Throwable.
            default:
                return OpenNewMembers.onGroupMembersError((Throwable) obj);
        }
    }
}
