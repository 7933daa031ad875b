/*
 * A click listener pairing an EventViewFragment with an EventsViewModel.LivestreamControl. Kind 0
 * sends a click to the join-livestream handler and any other kind to the start-livestream handler;
 * both receive the fragment, the control stored at construction and the view.
 */
package uk.co.valroro.feature.event.ui;

import android.view.View;

public final class LivestreamControlClickListener implements View.OnClickListener {
    public final int kind;
    public final EventViewFragment fragment;
    public final EventsViewModel.LivestreamControl control;

    public LivestreamControlClickListener(EventViewFragment eventViewFragment, EventsViewModel.LivestreamControl livestreamControl, int i) {
        this.kind = i;
        this.fragment = eventViewFragment;
        this.control = livestreamControl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventViewFragment.invokeJoinLivestream$lambda$18(this.fragment, this.control, view);
                return;
            default:
                EventViewFragment.invokeStartLivestream$lambda$16(this.fragment, this.control, view);
                return;
        }
    }
}
