/*
 * Adapts a LiveStreamBanner.ViewObserver and a StreamInfo into an Android click listener; onClick
 * passes both plus the clicked View to a static ViewObserver method chosen by variant, a for 0 and
 * c for any other value. Both fields are fixed at construction, so one listener always reports the
 * same StreamInfo.
 */
package uk.co.valroro.feature.livestream.ui;

import android.view.View;

public final class ViewObserverClickListener implements View.OnClickListener {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final LiveStreamBanner.StreamInfo streamInfo;
    public final LiveStreamBanner.ViewObserver viewObserver;

    public ViewObserverClickListener(LiveStreamBanner.ViewObserver viewObserver, LiveStreamBanner.StreamInfo streamInfo, int i) {
        this.variant = i;
        this.viewObserver = viewObserver;
        this.streamInfo = streamInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                LiveStreamBanner.ViewObserver.a(this.viewObserver, this.streamInfo, view);
                return;
            default:
                LiveStreamBanner.ViewObserver.c(this.viewObserver, this.streamInfo, view);
                return;
        }
    }
}
