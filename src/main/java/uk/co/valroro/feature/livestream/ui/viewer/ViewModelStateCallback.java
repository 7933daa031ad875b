/*
 * Dispatches a Function1 call to one of eight static LiveStreamViewModel handlers, selected by the
 * type code fixed at construction. It passes the stored model first and the cast argument second,
 * and returns the handler's result.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.LiveStreamState;

// Shared callback for LiveStreamViewModel; the type picks which handler receives the value.
public final class ViewModelStateCallback implements Function1 {
    public final int type;
    public final LiveStreamViewModel model;

    public ViewModelStateCallback(LiveStreamViewModel liveStreamViewModel, int type) {
        this.type = type;
        this.model = liveStreamViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        // Codes 1 through 4 all take a LiveStreamState but reach different handlers, so swapping
        // two of those codes changes behaviour without any compile error; codes above 6 or below 0
        // reach the error handler.
        switch (this.type) {
            case 0:
                return LiveStreamViewModel.onItemsLoaded(this.model, (List) o);
            case 1:
                return LiveStreamViewModel.handleStreamStateAdapter(this.model, (LiveStreamState) o);
            case 2:
                return LiveStreamViewModel.applyStreamState(this.model, (LiveStreamState) o);
            case 3:
                return LiveStreamViewModel.processStreamState(this.model, (LiveStreamState) o);
            case 4:
                return LiveStreamViewModel.onStreamStateChanged(this.model, (LiveStreamState) o);
            case 5:
                // Codes 5 and 6 share the Long argument type and differ only in the handler they
                // call.
                return LiveStreamViewModel.onTick(this.model, (Long) o);
            case 6:
                return LiveStreamViewModel.onTimerElapsed(this.model, (Long) o);
            default:
                return LiveStreamViewModel.onError(this.model, (Throwable) o);
        }
    }
}
