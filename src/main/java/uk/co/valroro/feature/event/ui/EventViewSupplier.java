/*
 * A Function0 bound to an EventViewFragment. Kind 0 returns what alarmManagerOf$lambda$4 yields
 * for the fragment, and any other kind returns what themeFamilyFor$lambda$5 yields; the value is
 * computed again on each invoke.
 */
package uk.co.valroro.feature.event.ui;

import kotlin.jvm.functions.Function0;

public final class EventViewSupplier implements Function0 {
    public final int kind;
    public final EventViewFragment fragment;

    public EventViewSupplier(EventViewFragment eventViewFragment, int i) {
        this.kind = i;
        this.fragment = eventViewFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EventViewFragment.alarmManagerOf$lambda$4(this.fragment);
            default:
                return EventViewFragment.themeFamilyFor$lambda$5(this.fragment);
        }
    }
}
