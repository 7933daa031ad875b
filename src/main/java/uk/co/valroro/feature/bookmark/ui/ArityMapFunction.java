/*
 * Implements RxJava's Function and Predicate and the swipe-to-refresh listener in one shared
 * class, so callbacks from many modules can be passed wherever those interfaces are needed. Each
 * instance holds a target object and a kind code, both fixed at construction. apply switches on
 * the code, casts the target to the type the chosen static helper expects, and passes it on with
 * the incoming value. test and onRefresh read the same fields but branch differently, so one code
 * can lead to different helpers depending on which interface method is called.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.binding.ForwardingFunction;
import nortavik.SwitchFunction1Adapter;
import uk.co.valroro.feature.account.ui.onboarding.ConfigurationPremiumFunction;
import uk.co.valroro.feature.account.ui.startup.ResultMapper;
import uk.co.valroro.feature.comment.data.SetCommentMetadata;
import uk.co.valroro.feature.comment.ui.CommentInputViewModel;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.comment.ui.CreateCommentBatchFunction;
import uk.co.valroro.feature.configuration.data.IsPremiumAppImpl;
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration;
import uk.co.valroro.feature.deeplink.ArityCallback;
import uk.co.valroro.feature.deeplink.CallbackDispatcher;
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl;
import uk.co.valroro.feature.event.data.NetworkGetEvent;
import uk.co.valroro.feature.event.data.NetworkGetEvents;
import uk.co.valroro.feature.event.data.SetEventsRsvp;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable;
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged;
import uk.co.valroro.feature.event.ui.EventListFragment;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.event.ui.EventListViewModelCallback;
import uk.co.valroro.feature.event.ui.EventViewFragment;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.event.ui.EventsViewModelCallback;
import uk.co.valroro.feature.event.ui.EventsViewModelTextCallback;

public final class ArityMapFunction implements Function, Predicate, SwipeRefreshLayout.OnRefreshListener {
    // Selects which callback this function runs.
    public final int kind;
    /**
     * Receiver for the chosen helper; its runtime type must match the cast in the branch for kind,
     * or the call throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores the target without a null check; a null target reaches the helper unchanged, because
     * casting null always succeeds in Java.
     */
    public ArityMapFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object p1) {
        // Ignores kind: every instance, whatever its code, treats the target as a ResultMapper
        // here, so only instances built around a ResultMapper can serve as a Predicate.
        return CommentsViewModel.testStartupFilter((ResultMapper)this.target, p1);
    }

    @Override
    public final Object apply(Object p1) {
        // Codes 0 to 24, 26 and 28 each have a branch, and 5, 25, 27 or any other value falls to
        // the default, which requires an EventsViewModelTextCallback target. Several codes share a
        // target type but reach different helpers. For example, 13, 15 and 17 all cast to
        // ForwardingFunction yet call three different NetworkGetEvent methods, so a code must
        // match both the target's type and the intended helper.
        switch (this.kind) {
            case 6:
                return CommentsViewModel.mapToSingleSource((ForwardingFunction)this.target, p1);
            case 23:
                return IsLivestreamAvailable.invokeAvailability((ArityCallback)this.target, p1);
            case 8:
                return CommentsViewModel.applyCreateCommentBatch((CreateCommentBatchFunction)this.target, p1);
            default:
                return EventsViewModel.applyMapToSingle((EventsViewModelTextCallback)this.target, p1);
            case 2:
                return SetCommentMetadata.invokeMap((ResultMapper)this.target, p1);
            case 3:
                return SetCommentMetadata.invokeSet((ResultMapper)this.target, p1);
            case 4:
                return CommentInputViewModel.mapStartupResult((ResultMapper)this.target, p1);
            case 24:
                return OnEventRsvpChanged.invokeRsvpChanged((ArityCallback)this.target, p1);
            case 7:
                return CommentsViewModel.mapToCreateRequest((CreateCommentBatchFunction)this.target, p1);
            case 17:
                return NetworkGetEvent.invokeEventFunction((ForwardingFunction)this.target, p1);
            case 13:
                return NetworkGetEvent.invokeEventSingle((ForwardingFunction)this.target, p1);
            case 18:
                return NetworkGetEvents.invokeEventsSingle((ForwardingFunction)this.target, p1);
            case 19:
                return NetworkGetEvents.invokeEventsFunction((ForwardingFunction)this.target, p1);
            case 20:
                return SetEventsRsvp.invokeRsvpCallback((ArityCallback)this.target, p1);
            case 21:
                return SetEventsRsvp.invokeRsvpFunction((BookmarkLambdaDispatcher)this.target, p1);
            case 22:
                return UpdateEventRsvp.applyRsvpUpdate((BookmarkLambdaDispatcher)this.target, p1);
            case 26:
                return EventListViewModel.entriesFunctionCallback((EventListViewModelCallback)this.target, p1);
            case 12:
                return DeepLinkExecutorImpl.applyFunction((CallbackDispatcher)this.target, p1);
            case 11:
                return NetworkGetConfiguration.applyConfigAdapter((SwitchFunction1Adapter)this.target, p1);
            case 9:
                return IsPremiumAppImpl.invokeBooleanFunction((ConfigurationPremiumFunction)this.target, p1);
            case 10:
                return IsPremiumAppImpl.invokeSingleSource((SwitchFunction1Adapter)this.target, p1);
            case 15:
                return NetworkGetEvent.invokeMapSingle((ForwardingFunction)this.target, p1);
            case 0:
                // Kind 0 takes a BookmarkBooleanFunction as target, and kind 1 below takes a
                // BookmarkLambdaDispatcher; these are the two bookmark branches in this table.
                return BookmarkViewModel.applyBookmarkFunction((BookmarkBooleanFunction)this.target, p1);
            case 14:
                return NetworkGetEvent.invokeDeeplink((CallbackDispatcher)this.target, p1);
            case 16:
                return NetworkGetEvent.invokeIdSet((ArityCallback)this.target, p1);
            case 28:
                return EventsViewModel.applyFlatMapToSingle((EventsViewModelCallback)this.target, p1);
            case 1:
                return BookmarksSource.mapLoadResult((BookmarkLambdaDispatcher)this.target, p1);
        }
    }

    @Override
    public final void onRefresh() {
        // Only kind 25 refreshes an EventListFragment. Every other code, including those that
        // apply uses, is treated as an EventViewFragment, so an instance registered as a refresh
        // listener must be built around one of those two fragments.
        switch (this.kind) {
            default:
                EventViewFragment.reloadOnResume((EventViewFragment)this.target);
                return;
            case 25:
                EventListFragment.onResumeRefresh((EventListFragment)this.target);
                return;
        }
    }
}
