/*
 * A click listener for the event detail screen that carries an EventViewFragment, the Event the
 * click refers to and a kind. onClick passes all three, plus the clicked view, to one of nine
 * static EventViewFragment handlers chosen by kind. Kinds 0 to 7 have fixed targets, and every
 * other value goes to the reminder handler.
 */
package uk.co.valroro.feature.event.ui;

import android.view.View;

import uk.co.valroro.feature.event.domain.Event;

public final class EventViewClickListener implements View.OnClickListener {
    public final int kind;
    public final EventViewFragment fragment;
    /**
     * Captured at construction, so the handler gets this Event rather than one looked up at click
     * time.
     */
    public final Event event;

    public EventViewClickListener(EventViewFragment eventViewFragment, Event event, int i) {
        this.kind = i;
        this.fragment = eventViewFragment;
        this.event = event;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventViewFragment.invokeFirstButton$lambda$11(this.fragment, this.event, view);
                return;
            // Kinds 1 and 2 both lead to share handling but through different methods: one for the
            // menu entry, one for the button.
            case 1:
                EventViewFragment.invokeShareMenuClicked$lambda$5(this.fragment, this.event, view);
                return;
            case 2:
                EventViewFragment.invokeShareButtonClicked$lambda$6(this.fragment, this.event, view);
                return;
            case 3:
                EventViewFragment.invokeSecondButton$lambda$10(this.fragment, this.event, view);
                return;
            case 4:
                EventViewFragment.invokeThirdButton$lambda$9(this.fragment, this.event, view);
                return;
            case 5:
                EventViewFragment.invokeGoingClick$lambda$7(this.fragment, this.event, view);
                return;
            case 6:
                EventViewFragment.invokeInterested$lambda$4(this.fragment, this.event, view);
                return;
            case 7:
                EventViewFragment.invokeNotInterested$lambda$3(this.fragment, this.event, view);
                return;
            default:
                EventViewFragment.invokeReminderClick$lambda$17(this.fragment, this.event, view);
                return;
        }
    }
}
