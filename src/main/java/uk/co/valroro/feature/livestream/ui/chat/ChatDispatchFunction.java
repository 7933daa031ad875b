/*
 * Packs many small RxJava mapping and filtering steps, plus one window-insets listener, into a
 * single class: each instance pairs an integer with a target object, apply and test switch on that
 * integer to pick a static helper, and the target is cast to the type the helper needs. The
 * integer must match both the interface the instance is used through and the target's runtime
 * class, since only the casts check it. When the instance is used as an insets listener, the
 * integer plays no part.
 */
package uk.co.valroro.feature.livestream.ui.chat;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.deeplink.DeeplinkCallback;
import uk.co.valroro.feature.folder.data.DispatchFunction;
import uk.co.valroro.feature.folder.ui.player.PositionCapturedFunction1;
import uk.co.valroro.feature.iap.ui.IapCallback;
import uk.co.valroro.feature.image.ui.ImageCallback;
import uk.co.valroro.feature.livestream.data.LiveStreamDataMapper;
import uk.co.valroro.feature.livestream.ui.streamer.AgoraLambdaDispatcher;
import uk.co.valroro.feature.livestream.ui.streamer.LambdaDispatcher;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastActivity;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastViewModel;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamViewModelFunction1;
import uk.co.valroro.feature.livestream.ui.streamer.StreamerAgora;
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamViewModel;
import uk.co.valroro.feature.livestream.ui.viewer.ViewerCallback;
import uk.co.valroro.feature.lms.data.CompleteLesson;
import uk.co.valroro.feature.lms.data.GetCourse;

/**
 * Shared Rx function, predicate and insets listener; {@link #type} selects the target call
 * and {@link #target} holds the object it is given.
 */
public final class ChatDispatchFunction implements Function, Predicate, OnApplyWindowInsetsListener {
    /**
     * Selects the helper; no number appears in both the apply switch and the test switch (for
     * example 4 is a predicate number and 0 a mapper number).
     */
    public final int type;
    /**
     * Passed to the helper as its first argument; its class must match the chosen case's cast,
     * e.g. a ChatCallbackFunction for types 0, 2 and 3, or a ClassCastException is thrown at call
     * time.
     */
    public final Object target;

    public ChatDispatchFunction(Object o, int i1) {
        type = i1;
        target = o;
    }

    @Override
    public Object apply(Object o) {
        int type = this.type;
        Object target = this.target;
        // Each case hands the stored target and the incoming item to a static helper and returns
        // its result; numbers missing here, such as 4, 5 and 16, are handled by test.
        switch (type) {
            case 0:
                return ChatViewModel.mapWithCallback((ChatCallbackFunction) target, o);
            case 1:
                return ChatViewModel.mapWithDataMapper((LiveStreamDataMapper) target, o);
            case 2:
                return ChatViewModel.mapResultWithCallback((ChatCallbackFunction) target, o);
            case 3:
                return ChatViewModel.mapItemsWithCallback((ChatCallbackFunction) target, o);
            case 6:
                return ChatViewModel.mapWithChannelCallback((ChatLongFunction) target, o);
            case 7:
                return ChatViewModel.mapWithDeeplinkCallback((DeeplinkCallback) target, o);
            case 9:
                return LivestreamBroadcastViewModel.mapWithImageCallback((ImageCallback) target, o);
            case 10:
                return LivestreamBroadcastViewModel.mapWithDeeplinkCallback((DeeplinkCallback) target, o);
            case 11:
                return LivestreamBroadcastViewModel.mapResultWithImageCallback((ImageCallback) target, o);
            case 12:
                return LivestreamBroadcastViewModel.mapWithStreamFunction((LivestreamViewModelFunction1) target, o);
            case 13:
                return LivestreamBroadcastViewModel.mapStateWithStreamFunction((LivestreamViewModelFunction1) target, o);
            case 14:
                return LivestreamBroadcastViewModel.mapResultWithStreamFunction((LivestreamViewModelFunction1) target, o);
            case 15:
                return StreamerAgora.AgoraViewModel.mapWithAgoraDispatcher((AgoraLambdaDispatcher) target, o);
            case 17:
                return LiveStreamViewModel.mapWithPlayerFunction((PositionCapturedFunction1) target, o);
            case 18:
                return LiveStreamViewModel.mapViewerState((ViewerCallback) target, o);
            case 21:
                return LiveStreamViewModel.mapStreamState((LambdaDispatcher) target, o);
            case 23:
                return LiveStreamViewModel.mapStreamStatus((LambdaDispatcher) target, o);
            case 24:
                return LiveStreamViewModel.mapViewerResult((ViewerCallback) target, o);
            case 26:
                return LiveStreamViewModel.mapStreamInfo((LambdaDispatcher) target, o);
            case 27:
                return LiveStreamViewModel.mapStreamResult((LambdaDispatcher) target, o);
            case 28:
                return CompleteLesson.mapLessonResult((DispatchFunction) target, o);
            // Every unlisted number, including the predicate numbers, lands here with the target
            // cast to IapCallback, so a type 4 instance holding a DeeplinkCallback throws
            // ClassCastException if used as a Function.
            default:
                return GetCourse.mapCourse((IapCallback) target, o);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compat) {
        // Ignores type, so this works only when the target is a LivestreamBroadcastActivity; the
        // helper's insets are returned straight to the view system.
        return LivestreamBroadcastActivity.onInsetsApplied((LivestreamBroadcastActivity) target, view, compat);
    }

    @Override
    public boolean test(Object o) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 4:
                return ChatViewModel.testIsRelevant((DeeplinkCallback) target, o);
            case 5:
                return ChatViewModel.testIsValid((DeeplinkCallback) target, o);
            case 16:
                return StreamerAgora.AgoraViewModel.filterWithAgoraDispatcher((AgoraLambdaDispatcher) target, o);
            case 19:
                return LiveStreamViewModel.filterViewerState((ViewerCallback) target, o);
            case 20:
                return LiveStreamViewModel.filterViewerResult((ViewerCallback) target, o);
            case 22:
                return LiveStreamViewModel.filterStreamState((LambdaDispatcher) target, o);
            // Unlisted numbers, including any mapper number, end here with the target cast to
            // LambdaDispatcher.
            default:
                return LiveStreamViewModel.filterStreamStatus((LambdaDispatcher) target, o);
        }
    }
}
