package uk.co.valroro.feature.event.ui;

import io.reactivex.disposables.Disposable;

import java.util.List;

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
        // Each kind expects its own argument type, either a List, a Boolean, a Disposable, a
        // Throwable or an Event. Kind 1 unboxes its Boolean, so a null argument throws
        // NullPointerException. Values outside 0 to 5 run applyRsvpCallback.
        switch (this.kind) {
            case 0:
                return EventListViewModel.loadSuccessCallback$lambda$2(this.model, (List) obj);
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return EventListViewModel.reloadCallback$lambda$7(this.model, booleanValue);
            case 2:
                return EventListViewModel.refreshStartedCallback$lambda$4(this.model, (Disposable) obj);
            case 3:
                return EventListViewModel.refreshErrorCallback$lambda$6(this.model, (Throwable) obj);
            case 4:
                return EventListViewModel.refreshSuccessCallback$lambda$5(this.model, (List) obj);
            case 5:
                return EventListViewModel.loadStartedCallback$lambda$1(this.model, (Disposable) obj);
            default:
                return EventListViewModel.applyRsvpCallback$lambda$9(this.model, (Event) obj);
        }
    }
}
