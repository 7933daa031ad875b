/*
 * A single Kotlin Function1 type shared by four call sites: the constructor stores an untyped
 * target and a variant, and invoke casts both the target and the argument to the types that
 * variant expects before forwarding to a static method. A mismatched target or argument fails with
 * ClassCastException at invoke time, not at construction.
 */
package uk.co.valroro.feature.livestream.ui;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.LiveStreamState;
import uk.co.valroro.lib.pagination.domain.Page;

public final class LiveStreamFunction implements Function1 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final Object target;

    public LiveStreamFunction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return LiveStreamBanner.ViewObserver.b((LiveStreamBanner.ViewObserver) this.target, (LiveStreamBanner.State) obj);
            case 1:
                // The argument arrives boxed and is unboxed with longValue(), so a null argument
                // here throws NullPointerException.
                return LiveStreamBanner.a((LiveStreamBanner) this.target, ((Long) obj).longValue());
            case 2:
                return LiveStreamBanner.ViewModel.x((LiveStreamState) this.target, (Page) obj);
            default:
                return LiveStreamNavigation.ViewModel.r((LiveStreamNavigation.ViewModel) this.target, (Disposable) obj);
        }
    }
}
