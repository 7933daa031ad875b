/*
 * Routes callbacks from RxJava, SwipeRefreshLayout and media3 PlayerView into static methods on
 * the post-details, group-feed, home, paging-source and immersive-wall classes, so one class can
 * fill five listener interfaces. Each instance holds an untyped target and an integer type code.
 * The interface method being called decides which group of codes applies, and the code then picks
 * the static method and the cast applied to target. apply handles the Rx mapping codes and
 * onRefresh handles the pull-to-refresh codes. subscribe, onVisibilityChanged and test ignore the
 * code and each always calls the same method. The creator must pair each target with a code whose
 * cast matches it, or the call throws ClassCastException.
 */
package uk.co.valroro.feature.post.ui.create;

import app.dispatch2.StringCallFunction;

import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.folder.data.DispatchFunction;
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment;
import uk.co.valroro.feature.post.ui.details.PostDetailsViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.FeedFunctionDispatcher;
import uk.co.valroro.feature.post.ui.groupfeed.FeedEventDispatcher;
import uk.co.valroro.feature.post.ui.home.HomeFragment;
import uk.co.valroro.feature.post.ui.home.HomeViewModel;
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource;
import uk.co.valroro.feature.post.ui.immersive.ImmersiveWallPagerAdapter;
import uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM;
import uk.co.valroro.feature.post.ui.video.PlayerViewRxKt;

// Shared callback for several screens; type selects which target method runs.
public final class WallCallbackDispatcher implements Function, SwipeRefreshLayout.OnRefreshListener, Predicate, PlayerView.ControllerVisibilityListener, ObservableOnSubscribe {
    /**
     * apply matches codes 0 to 2, 4 to 8, 10 to 18 and 20 to 24, and sends anything else to the
     * immersive action. onRefresh matches 3, 9 and 19, and for anything else invokes target as a
     * Function0.
     */
    public final int type;
    /**
     * Its runtime type depends on the code and on which interface method is called. It is an
     * ObservableEmitter for visibility changes, a PlayerView for subscribe, a fragment for the
     * refresh codes, or a callback or dispatcher object for apply and test.
     */
    public final Object target;

    public WallCallbackDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.media3.ui.PlayerView.ControllerVisibilityListener
    public final void onVisibilityChanged(int i) {
        PlayerViewRxKt.emitControllerVisibility((ObservableEmitter) this.target, i);
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // obj passes through uncast, and each target method does its own conversion of the Rx
        // item.
        switch (this.type) {
            case 0:
                // Codes 0 and 2 both cast target to ProcessingPostsCallback but call different
                // ProcessingPosts methods, so the code is what keeps them apart.
                return ProcessingPosts.applyProcessingCallback((ProcessingPostsCallback) this.target, obj);
            case 1:
                return ProcessingPosts.applyStringCall((StringCallFunction) this.target, obj);
            case 2:
                return ProcessingPosts.flatMapProcessingCallback((ProcessingPostsCallback) this.target, obj);
            case 4:
                // Codes 4 to 8 all go to PostDetailsViewModel, with four different target types.
                // Codes 5 and 7 share the PostDetailsEventCallback cast but call different
                // methods.
                return PostDetailsViewModel.applyFolderDispatch((DispatchFunction) this.target, obj);
            case 5:
                return PostDetailsViewModel.invokePostDetailsEvent((uk.co.valroro.feature.post.ui.details.PostDetailsEventCallback) this.target, obj);
            case 6:
                return PostDetailsViewModel.invokeLmsDispatch((uk.co.valroro.feature.lms.data.MultiDispatchFunction) this.target, obj);
            case 7:
                return PostDetailsViewModel.observePostDetailsEvent((uk.co.valroro.feature.post.ui.details.PostDetailsEventCallback) this.target, obj);
            case 8:
                return PostDetailsViewModel.applyCreateDispatch((CreateDispatchFunction) this.target, obj);
            case 10:
                // Codes 10 to 18 go to GroupFeedViewModel, and the result handler, the dispatch
                // functions and FeedEventDispatcher each appear more than once.
                return GroupFeedViewModel.applyGroupCreateDispatch((CreateDispatchFunction) this.target, obj);
            case 11:
                return GroupFeedViewModel.fetchAccountGroupsFor((uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelResultHandler) this.target, obj);
            case 12:
                return GroupFeedViewModel.queryAccountGroupsFor((uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelResultHandler) this.target, obj);
            case 13:
                return GroupFeedViewModel.applyGroupFolderDispatch((DispatchFunction) this.target, obj);
            case 14:
                return GroupFeedViewModel.fetchAccountGroupsSafely((uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelResultHandler) this.target, obj);
            case 15:
                return GroupFeedViewModel.dispatchFeedEvent((FeedEventDispatcher) this.target, obj);
            case 16:
                return GroupFeedViewModel.retryPinnedPostUpload((uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelResultHandler) this.target, obj);
            case 17:
                return GroupFeedViewModel.dispatchEmptyFeedEvent((FeedEventDispatcher) this.target, obj);
            case 18:
                return GroupFeedViewModel.retryVideoUpload((uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelResultHandler) this.target, obj);
            case 20:
                return HomeViewModel.dispatchGroupPreview((FeedEventDispatcher) this.target, obj);
            case 21:
                return HomeViewModel.dispatchFolder((FeedEventDispatcher) this.target, obj);
            case 22:
                // Codes 22 to 24 go to three paging-source classes. Only 23 casts target to
                // FeedFunctionDispatcher, and the other two cast it to FeedEventDispatcher.
                return AccountGroupsPagingSource.mapAccountGroup((FeedEventDispatcher) this.target, obj);
            case 23:
                return RecentPostsPagingSource.mapRecentPost((FeedFunctionDispatcher) this.target, obj);
            case 24:
                return UpcomingEventsPagingSource.mapUpcomingEvent((FeedEventDispatcher) this.target, obj);
            default:
                // Reached for any code not matched above, with target cast to
                // ImmersiveViewModelAction.
                return WallPagerImmersiveVM.applyImmersiveAction((uk.co.valroro.feature.post.ui.immersive.ImmersiveViewModelAction) this.target, obj);
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Each case returns right after its call, so one handler runs per refresh.
        switch (this.type) {
            case 3:
                PostDetailsFragment.onReloadRequested((PostDetailsFragment) this.target);
                return;
            case 9:
                GroupFeedFragment.onRefresh((GroupFeedFragment) this.target);
                return;
            case 19:
                HomeFragment.refreshFragment((HomeFragment) this.target);
                return;
            default:
                // Every code other than 3, 9 and 19 lands here, and target is run as a plain
                // Function0 through the immersive pager's ViewHolder.
                ImmersiveWallPagerAdapter.ViewHolder.invokeAction((Function0) this.target);
                return;
        }
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        // Ignores type. It passes the PlayerView target and each new subscriber's emitter to
        // PlayerViewRxKt.bindControllerVisibility, once per subscription.
        PlayerViewRxKt.bindControllerVisibility((PlayerView) this.target, emitter);
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        // Ignores type. The filter result comes from WallPagerImmersiveVM.filterImmersiveItem,
        // with target cast to FeedEventDispatcher.
        return WallPagerImmersiveVM.filterImmersiveItem((FeedEventDispatcher) this.target, obj);
    }
}
