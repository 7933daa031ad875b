/*
 * A Function1 that carries a String and an EventsViewModel into one of two view model lambdas. The
 * constructor used sets the kind, so the order of the two constructor arguments at the call site
 * decides the behaviour.
 */
package uk.co.valroro.feature.event.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.LiveStreamState;

public final class EventsViewModelTextCallback implements Function1 {
    public final int kind;
    public final String text;
    public final EventsViewModel model;

    /**
     * Model-last order gives kind 1: invoke passes the text, the model and a LiveStreamState to
     * onLiveStreamStatus$lambda$17$lambda$16.
     */
    public EventsViewModelTextCallback(String str, EventsViewModel eventsViewModel) {
        this.kind = 1;
        this.text = str;
        this.model = eventsViewModel;
    }

    /**
     * Model-first order gives kind 0: invoke passes the model, the text and a Long to
     * fetchAvailabilitySource$lambda$44$lambda$41.
     */
    public EventsViewModelTextCallback(EventsViewModel eventsViewModel, String str) {
        this.kind = 0;
        this.model = eventsViewModel;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String tmp1 = this.text;
                EventsViewModel this_fetchAvailabilitySource = this.model;
                Long valueOf = (Long) obj;
                return EventsViewModel.fetchAvailabilitySource$lambda$44$lambda$41(this_fetchAvailabilitySource, tmp1, valueOf);
            default:
                String tmp0 = this.text;
                EventsViewModel this$0 = this.model;
                LiveStreamState liveStreamState = (LiveStreamState) obj;
                return EventsViewModel.onLiveStreamStatus$lambda$17$lambda$16(tmp0, this$0, liveStreamState);
        }
    }
}
