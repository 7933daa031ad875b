/*
 * Adapts a stored Kotlin Function1 into an RxJava Consumer, forwarding each emitted item with that
 * function to a static method chosen by variant: 0 goes to LiveStreamBanner.ViewModel.t, any other
 * value to LiveStreamNavigation.ViewModel.q.
 */
package uk.co.valroro.feature.livestream.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class LiveStreamConsumer implements Consumer {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public LiveStreamConsumer(int i, Function1 function1) {
        this.variant = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                // The casts require variant 0 to hold a BannerModelFunction and every other
                // variant a LiveStreamFunction.
                LiveStreamBanner.ViewModel.t((BannerModelFunction) this.function, obj);
                return;
            default:
                LiveStreamNavigation.ViewModel.q((LiveStreamFunction) this.function, obj);
                return;
        }
    }
}
