/*
 * One object type serving many small RxJava and UI callbacks. It stores a target object and a
 * lambdaId, and each interface method casts the target to the type its chosen branch needs before
 * calling a static method. subscribe, onRefresh and the two-argument apply ignore lambdaId
 * entirely, while test and the one-argument apply switch on it. The id and the target must match
 * when the object is built; a mismatched pair fails with a ClassCastException only when the
 * callback fires, not at construction.
 */
package uk.co.valroro.feature.post.ui.video;

import app.dispatch2.StringCallFunction;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.account.ui.deleteaccount.DeleteFlowDialogLambda;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteFlowResultLambda;
import uk.co.valroro.feature.folder.data.FolderDataFunction;
import uk.co.valroro.feature.paywall.ui.PaywallFunction2;
import uk.co.valroro.feature.post.ui.create.DispatchFunction;
import uk.co.valroro.feature.post.ui.groupfeed.FeedEventDispatcher;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFunctionDispatcher;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModelFunction;
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource;
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSourceFunction;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM;
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem;

import app.callbacks.ForwardingAction;

// Shared lambda holder: lambdaId selects which body runs for the captured target.
public final class Function1Adapter implements ObservableOnSubscribe, Predicate, Function, SwipeRefreshLayout.OnRefreshListener, BiFunction {
    /**
     * Ids handled here: 1 and 2 explicitly in test, with anything else going to its default; 4 to
     * 9 and 12 to 28 in apply, with any other id going to its default.
     */
    public final int lambdaId;
    /**
     * Held as Object because each branch casts it to a different type, such as ExoPlayer for
     * subscribe or WallFeedFragment for onRefresh.
     */
    public final Object target;

    public Function1Adapter(Object obj, int i) {
        this.lambdaId = i;
        this.target = obj;
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        // Runs for every subscriber whatever lambdaId holds, so the target must be an ExoPlayer;
        // the emitter is handed over so playback state changes reach this subscriber.
        PlayerViewRxKt.bindPlaybackStateChanges((ExoPlayer) this.target, observableEmitter);
    }

    @Override
    public boolean test(Object obj) {
        // The cast happens before the switch, so every test branch needs a FeedEventDispatcher
        // target; a wrong target fails even on the default branch.
        FeedEventDispatcher dispatcher = (FeedEventDispatcher) this.target;
        switch (this.lambdaId) {
            case 1:
                return PostVideoPlayerFragment.invokeSelectorAlt(dispatcher, obj);
            case 2:
                return PostVideoPlayerFragment.invokeSelector(dispatcher, obj);
            default:
                // Any id other than 1 or 2, for example 0 or 3, lands here.
                return PostVideoPlayerFragment.invokePredicate(dispatcher, obj);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Unlike test, each case performs its own cast, so the target type for one id need not
        // match the type for another.
        switch (this.lambdaId) {
            case 4:
                return PostVideoPlayerViewModel.bridgeSingleSource((DispatchFunction) this.target, obj);
            case 5:
                return PostVideoPlayerViewModel.applyPostStateFunction((DispatchFunction) this.target, obj);
            case 6:
                return PostVideoPlayerViewModel.applyDispatcher((FeedEventDispatcher) this.target, obj);
            case 7:
                return PostVideoPlayerViewModel.applyOnShare((StringCallFunction) this.target, obj);
            case 8:
                return PostVideoPlayerViewModel.applyStateFunction((ViewModelResultFunction) this.target, obj);
            case 9:
                return PostVideoPlayerViewModel.applyMaybeSource((DispatchFunction) this.target, obj);
            case 12:
                return WallFeedViewModel.mapToSingleSource((FolderDataFunction) this.target, obj);
            case 13:
                return WallFeedViewModel.mapToWallItems((WallFeedViewModelFunction) this.target, obj);
            case 14:
                return WallFeedViewModel.mapToList((WallFeedViewModelFunction) this.target, obj);
            case 15:
                return WallFeedViewModel.mapToPostList((WallFeedViewModelFunction) this.target, obj);
            case 16:
                return WallPostPagingSource.invokeSingleSourceMapper((WallPostPagingSourceFunction) this.target, obj);
            case 17:
                return WallPostPagingSource.pageMapper((WallPostPagingSourceFunction) this.target, obj);
            case 18:
                return WallWidgetVM.applyWallDispatcher((WallFeedFunctionDispatcher) this.target, obj);
            case 19:
                return HasScheduledPosts.mapToSingle((DispatchFunction) this.target, obj);
            case 20:
                return HasScheduledPosts.mapToList((WallFeedFunctionDispatcher) this.target, obj);
            case 21:
                return HasScheduledPosts.mapToBoolean((WallFeedFunctionDispatcher) this.target, obj);
            case 22:
                return GoogleBillingPurchaseInAppItem.applyPurchaseMapper((ForwardingAction) this.target, obj);
            case 23:
                return GoogleBillingPurchaseInAppItem.applyFlatMapSingle((DeleteFlowResultLambda) this.target, obj);
            case 24:
                return GoogleBillingPurchaseInAppItem.applyFlatMapDeleteAccount((DeleteFlowDialogLambda) this.target, obj);
            case 25:
                return GoogleBillingPurchaseItem.invokeCompletableConsumer((WallFeedFunctionDispatcher) this.target, obj);
            case 26:
                return GoogleBillingPurchaseItem.invokeAccountFunctionAlt((DeleteFlowResultLambda) this.target, obj);
            case 27:
                return GoogleBillingPurchaseItem.invokeAccountFunction((DeleteFlowResultLambda) this.target, obj);
            case 28:
                // The only branch that also casts its input: obj must be a Throwable, and the
                // target is passed as a GoogleBillingPurchaseItem.
                return GoogleBillingPurchaseItem.onBillingError((GoogleBillingPurchaseItem) this.target, (Throwable) obj);
            default:
                // Ids 0 to 3, 10, 11 and any id above 28 all reach this default, so an id with no
                // case of its own runs invokeBillingFlowFunction rather than being rejected.
                return GoogleBillingPurchaseItem.invokeBillingFlowFunction((ForwardingAction) this.target, obj);
        }
    }

    @Override
    public void onRefresh() {
        // Ignores lambdaId; only a holder whose target is a WallFeedFragment can serve as a
        // refresh listener.
        WallFeedFragment.onSwipeRefreshRequested((WallFeedFragment) this.target);
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Ignores lambdaId; the target must be a PaywallFunction2, and both inputs are passed on
        // in the order received.
        return WallFeedViewModel.combinePaywall((PaywallFunction2) this.target, obj, obj2);
    }
}
