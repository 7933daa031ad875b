/*
 * A Function1 bound to an EventsViewModel that casts its argument according to kind and forwards
 * it to one of eight static view model lambdas. Kinds 1 and 4 take a subscription's Disposable,
 * kind 5 and the default take a Throwable, and kinds 2 and 6 take an Event. Kind 0 takes a Long
 * and kind 3 a Boolean.
 */
package uk.co.valroro.feature.event.ui;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.event.domain.Event;

public final class EventsViewModelCallback implements Function1 {
    public final int kind;
    public final EventsViewModel model;

    public EventsViewModelCallback(EventsViewModel eventsViewModel, int i) {
        this.kind = i;
        this.model = eventsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EventsViewModel.flatMapToPresence$lambda$31(this.model, (Long) obj);
            case 1:
                return EventsViewModel.onSubscribeStartRefresh$lambda$28(this.model, (Disposable) obj);
            case 2:
                return EventsViewModel.onEventUpdated$lambda$30(this.model, (Event) obj);
            case 3:
                // Unboxes before forwarding, so a null Boolean throws NullPointerException here
                // and the lambda receives a primitive.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return EventsViewModel.onReloadRequested$lambda$2(this.model, booleanValue);
            case 4:
                return EventsViewModel.onSubscribeShowRefresh$lambda$29(this.model, (Disposable) obj);
            case 5:
                return EventsViewModel.onEventLoadError$lambda$7(this.model, (Throwable) obj);
            case 6:
                return EventsViewModel.onEventLoaded$lambda$4(this.model, (Event) obj);
            // Every kind other than 0–6 arrives here and must carry a Throwable.
            default:
                return EventsViewModel.onLivestreamControlError$lambda$26(this.model, (Throwable) obj);
        }
    }
}
