/*
 * A Function1 bound to an EventListFragment that forwards its argument to one of two fragment
 * lambdas. Kind 0 casts it to EventListViewModel.OnRefresh for onRefreshChanged, and any other
 * kind casts it to List for onEntriesChanged.
 */
package uk.co.valroro.feature.event.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EventListFragmentCallback implements Function1 {
    public final int kind;
    public final EventListFragment fragment;

    public EventListFragmentCallback(EventListFragment eventListFragment, int i) {
        this.kind = i;
        this.fragment = eventListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EventListFragment.onRefreshChanged$lambda$5(this.fragment, (EventListViewModel.OnRefresh) obj);
            default:
                return EventListFragment.onEntriesChanged$lambda$19(this.fragment, (List) obj);
        }
    }
}
