/*
 * Wraps a Kotlin Function1 as an RxJava Function so it can be passed to RxJava operators; apply
 * forwards each item, together with the stored function, to a static LiveStreamBanner.ViewModel
 * method chosen by variant.
 */
package uk.co.valroro.feature.livestream.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class BannerMapFunction implements Function {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final Function1 function;

    public BannerMapFunction(int i, Function1 function1) {
        this.variant = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                // Variant 0 requires the stored function to be a LiveStreamFunction, otherwise the
                // cast throws.
                return LiveStreamBanner.ViewModel.u((LiveStreamFunction) this.function, obj);
            default:
                return LiveStreamBanner.ViewModel.s(this.function, obj);
        }
    }
}
