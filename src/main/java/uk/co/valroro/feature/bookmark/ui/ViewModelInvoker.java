/*
 * Adapts two no-argument BookmarkViewModel operations to Kotlin's Function0, so they can be passed
 * as lambdas. invoke returns whatever the chosen static operation returns.
 */
package uk.co.valroro.feature.bookmark.ui;

import kotlin.jvm.functions.Function0;

// Shared callback class; classId selects which view model callback is forwarded to.
public final class ViewModelInvoker implements Function0 {
    public final int classId;
    public final BookmarkViewModel receiver;

    public ViewModelInvoker(BookmarkViewModel receiver, int classId) {
        this.classId = classId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return BookmarkViewModel.clearBookmarkedState(this.receiver);
            default:
                // Every classId except 0 runs the reset operation, including unexpected values.
                return BookmarkViewModel.resetBookmarkedState(this.receiver);
        }
    }
}
