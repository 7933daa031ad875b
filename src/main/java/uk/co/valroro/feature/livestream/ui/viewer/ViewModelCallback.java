/*
 * Binds a long captured at construction to one of two static LiveStreamViewModel functions. That
 * value is supplied alongside the single value the Function1 call receives.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

// Shared callback bound to a captured time value; the type picks which handler runs.
public final class ViewModelCallback implements Function1 {
    public final int type;
    public final long stopTime;

    public ViewModelCallback(long j, int type) {
        this.type = type;
        this.stopTime = j;
    }

    @Override
    public final Object invoke(Object o) {
        // Code 0 expects a State; any other code expects a Disposable, and a mismatched argument
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                return LiveStreamViewModel.logFetchedUrlAdapter(this.stopTime, (LiveStreamViewModel.State) o);
            default:
                return LiveStreamViewModel.onSubscribed(this.stopTime, (Disposable) o);
        }
    }
}
