/*
 * A Function1 holding an EventViewFragment and an Event for handlers that need both. Kind 0
 * receives a ThemedPopupMenu.Item for the reminder menu selection, and any other kind receives a
 * PermissionRequest.Result. Each call passes the fragment, the stored Event and the cast argument
 * to a static fragment method.
 */
package uk.co.valroro.feature.event.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;
import uk.co.valroro.lib.permission.PermissionRequest;

public final class EventViewItemCallback implements Function1 {
    public final int kind;
    public final EventViewFragment fragment;
    public final Event event;

    public EventViewItemCallback(EventViewFragment eventViewFragment, Event event, int i) {
        this.kind = i;
        this.fragment = eventViewFragment;
        this.event = event;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EventViewFragment.invokeReminderItemSelected$lambda$16(this.fragment, this.event, (ThemedPopupMenu.Item) obj);
            default:
                return EventViewFragment.invokeOnPermissionResult$lambda$24(this.fragment, this.event, (PermissionRequest.Result) obj);
        }
    }
}
