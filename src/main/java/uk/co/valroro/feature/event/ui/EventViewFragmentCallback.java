/*
 * A Function1 tied to an EventViewFragment that casts its argument by kind and passes it to a
 * fragment lambda. Kind 0 takes an EventsViewModel.OnRefresh, and kinds 1 and 2 take an Event for
 * the post-RSVP and post-reminder handlers. Any other kind takes an Integer for the count text.
 */
package uk.co.valroro.feature.event.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.event.domain.Event;

public final class EventViewFragmentCallback implements Function1 {
    public final int kind;
    public final EventViewFragment fragment;

    public EventViewFragmentCallback(EventViewFragment eventViewFragment, int i) {
        this.kind = i;
        this.fragment = eventViewFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EventViewFragment.invokeApplyRefreshState$lambda$13(this.fragment, (EventsViewModel.OnRefresh) obj);
            case 1:
                return EventViewFragment.invokeRefreshAfterRsvp$lambda$22(this.fragment, (Event) obj);
            case 2:
                return EventViewFragment.invokeRefreshAfterReminder$lambda$21(this.fragment, (Event) obj);
            // A value of the wrong type for the chosen kind throws ClassCastException at this
            // cast, before the fragment method runs.
            default:
                return EventViewFragment.invokeSetCountText$lambda$18(this.fragment, (Integer) obj);
        }
    }
}
