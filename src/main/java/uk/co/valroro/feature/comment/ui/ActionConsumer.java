/*
 * Adapts one RxJava Consumer shape to many callback targets. Each instance is built with an
 * integer selector and a Kotlin Function1. Every value it receives is handed, together with that
 * function, to a static method picked by the selector. The selector is fixed at construction, so
 * one instance always routes to the same target. The function is cast to the type that target
 * expects only when a value is delivered. The two final fields are the only state, so the same
 * consumer can receive any number of values in sequence.
 */
package uk.co.valroro.feature.comment.ui;

import app.dispatch2.StringCallFunction;

import nortavik.SwitchFunction1Adapter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.startup.ResultMapper;
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl;
import uk.co.valroro.feature.configuration.domain.InMemoryCacheKt;
import uk.co.valroro.feature.deeplink.ArityCallback;
import uk.co.valroro.feature.deeplink.CallbackDispatcher;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms;
import uk.co.valroro.feature.event.domain.RescheduleEventAlarmsFunction;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.event.ui.EventListViewModelCallback;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.event.ui.EventsViewModelCallback;
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader;
import uk.co.valroro.feature.folder.data.ImageCallbackFunction;
import uk.co.valroro.feature.folder.data.MediaItemFunction;
import uk.co.valroro.feature.folder.data.PrepareMediaItems;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModelCallback;
import uk.co.valroro.feature.folder.ui.main.FunctionDispatcher;
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream;
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts;

/**
 * The selector and the function must be chosen as a pair, because the switch trusts the selector
 * when deciding which type to cast the function to.
 */
public final class ActionConsumer implements Consumer {
    /**
     * Picks the branch in accept. Values 0 to 28 each have their own case, and any other value,
     * including a negative one, falls to the in-app products callback.
     */
    public final int selector;

    /**
     * Stored as the plain Function1 interface, but its concrete type must be the one the selected
     * case casts to, for example a ResultMapper for selectors 1 and 2. A mismatch throws
     * ClassCastException when the first value arrives, not at construction.
     */
    public final Function1 action;

    public ActionConsumer(int i, Function1 function1) {
        this.selector = i;
        this.action = function1;
    }

    /**
     * Passes the received value on unchanged and uncast; only the stored function is cast, so the
     * target method decides what the value must be.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Each case returns straight after its call, so exactly one target runs per value. Several
        // selectors share a target class and function type: 24 to 28 all cast to
        // FunctionDispatcher and differ only in which PlayerViewStateStream method they reach.
        switch (selector) {
            case 0:
                CommentsViewModel.invokeCallback((CommentsViewModelFunction) this.action, obj);
                return;
            case 1:
                GetBundledConfigurationImpl.invokeOnSuccess((ResultMapper) this.action, obj);
                return;
            case 2:
                GetBundledConfigurationImpl.invokeOnError((ResultMapper) this.action, obj);
                return;
            case 3:
                GetBundledConfigurationImpl.invokeSubscriber((SwitchFunction1Adapter) this.action, obj);
                return;
            case 4:
                InMemoryCacheKt.invokeAction((SwitchFunction1Adapter) this.action, obj);
                return;
            case 5:
                UpdateEventRsvp.invokeDispatcher((CallbackDispatcher) this.action, obj);
                return;
            case 6:
                RescheduleEventAlarms.applyKind((RescheduleEventAlarmsFunction) this.action, obj);
                return;
            case 7:
                RescheduleEventAlarms.applyAlarms((RescheduleEventAlarmsFunction) this.action, obj);
                return;
            case 8:
                EventListViewModel.acceptValueCallback((EventListViewModelCallback) this.action, obj);
                return;
            case 9:
                EventListViewModel.acceptCallback((EventListViewModelCallback) this.action, obj);
                return;
            case 10:
                EventsViewModel.acceptPresenceDispatch((ArityCallback) this.action, obj);
                return;
            case 11:
                EventsViewModel.acceptLivestreamDispatch((ArityCallback) this.action, obj);
                return;
            case 12:
                EventsViewModel.acceptEventDispatch((ArityCallback) this.action, obj);
                return;
            case 13:
                EventsViewModel.acceptAction((EventsViewModelCallback) this.action, obj);
                return;
            case 14:
                EventsViewModel.acceptRefreshDispatch((EventsViewModelCallback) this.action, obj);
                return;
            case 15:
                ApiMediaLibrarySessionCallback.forwardDeeplinkConsumer((ArityCallback) this.action, obj);
                return;
            case 16:
                ApiMediaLibrarySessionCallback.forwardDeeplink((ArityCallback) this.action, obj);
                return;
            case 17:
                ApiMediaLibrarySessionCallback.forwardListener((StringCallFunction) this.action, obj);
                return;
            case 18:
                ArchiveItemDownloader.invokeImageCallback((ImageCallbackFunction) this.action, obj);
                return;
            case 19:
                PrepareMediaItems.acceptWith((StringCallFunction) this.action, obj);
                return;
            case 20:
                PrepareMediaItems.acceptValue((MediaItemFunction) this.action, obj);
                return;
            case 21:
                ArchiveViewModel.runAction((ArchiveViewModelCallback) this.action, obj);
                return;
            case 22:
                ArchiveViewModel.acceptFolderCallback((ArchiveViewModelCallback) this.action, obj);
                return;
            case 23:
                ArchiveViewModel.invokeVoidFunctionAlt((FunctionDispatcher) this.action, obj);
                return;
            case 24:
                PlayerViewStateStream.acceptTimeline((FunctionDispatcher) this.action, obj);
                return;
            case 25:
                PlayerViewStateStream.acceptUpdate((FunctionDispatcher) this.action, obj);
                return;
            case 26:
                PlayerViewStateStream.acceptValue((FunctionDispatcher) this.action, obj);
                return;
            case 27:
                PlayerViewStateStream.acceptEvent((FunctionDispatcher) this.action, obj);
                return;
            case 28:
                PlayerViewStateStream.acceptAvailableCommands((FunctionDispatcher) this.action, obj);
                return;
            // Reached by selector 29 and by any selector without its own case. Such a selector
            // fails on the StringCallFunction cast unless the function happens to be of that type.
            default:
                NetworkGetInAppProducts.invokeSubscribeCallback((StringCallFunction) this.action, obj);
                return;
        }
    }
}
