/*
 * Lets a RescheduleEventAlarms step be handed around as a Kotlin one-argument function that takes
 * a List.
 */
package uk.co.valroro.feature.event.domain;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Passes a list to one of two RescheduleEventAlarms callbacks, chosen by variant.
public final class RescheduleEventAlarmsFunction implements Function1 {
    public final RescheduleEventAlarms rescheduleEventAlarms;
    public final int variant;

    public RescheduleEventAlarmsFunction(RescheduleEventAlarms rescheduleEventAlarms, int variant) {
        this.variant = variant;
        this.rescheduleEventAlarms = rescheduleEventAlarms;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        RescheduleEventAlarms rescheduleEventAlarms = this.rescheduleEventAlarms;
        // The cast throws ClassCastException if invoke receives something other than a List; a
        // null argument passes the cast unchanged.
        List list = (List) obj;
        // Only variant 0 goes to onEventsLoaded; any other value, such as 1, 7 or -1, falls to the
        // default and takes the onAlarmsLoaded path.
        switch (i) {
            case 0:
                return RescheduleEventAlarms.onEventsLoaded(rescheduleEventAlarms, list);
            default:
                return RescheduleEventAlarms.onAlarmsLoaded(rescheduleEventAlarms, list);
        }
    }
}
