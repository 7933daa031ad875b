/*
 * A Function1 bound to an EventListViewModel whose kind decides how the incoming value is handled.
 * Kinds 0, 3 and 4 and the default forward the cast value to the view model's static callbacks for
 * load success, refresh error, refresh success and RSVP. Kinds 1, 2 and 5 act on the model
 * directly and return Unit.
 */
package uk.co.valroro.feature.event.ui;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.event.domain.Event;

public final class EventListViewModelCallback implements Function1 {
    public final int kind;
    public final EventListViewModel model;

    public EventListViewModelCallback(EventListViewModel eventListViewModel, int i) {
        this.kind = i;
        this.model = eventListViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EventListViewModel.loadSuccessCallback$lambda$2(this.model, (List) obj);
            case 1:
                // Kind 1 expects a Boolean; unboxing a null throws NullPointerException, and
                // refresh runs only when the value is true.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (booleanValue) this.model.refresh();
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 and 5 ignore the argument and only set refreshing to true, so they
                // accept any value type.
                this.model.setRefreshing(true);
                return Unit.INSTANCE;
            case 3:
                return EventListViewModel.refreshErrorCallback$lambda$6(this.model, (Throwable) obj);
            case 4:
                return EventListViewModel.refreshSuccessCallback$lambda$5(this.model, (List) obj);
            case 5:
                this.model.setRefreshing(true);
                return Unit.INSTANCE;
            default:
                return EventListViewModel.applyRsvpCallback$lambda$9(this.model, (Event) obj);
        }
    }
}
