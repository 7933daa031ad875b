/*
 * Adapts BookmarkViewModel's static callbacks to Kotlin's one-argument Function1, so one class can
 * stand in for several lambdas. The constructor fixes the view model and a kind code, and each
 * invoke call casts its argument and forwards both to the callback that code selects.
 */
package uk.co.valroro.feature.bookmark.ui;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams;

public final class BookmarkViewModelFunction implements Function1 {
    // Selects which BookmarkViewModel callback this function runs.
    public final int kind;
    public final BookmarkViewModel viewModel;

    public BookmarkViewModelFunction(BookmarkViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kinds 0 and 2 expect a Pair, kind 1 and every unlisted code expect a Throwable, and kind
        // 3 expects a BookmarkGetParams; any other argument type fails with ClassCastException at
        // the cast.
        switch (this.kind) {
            case 3:
                return BookmarkViewModel.pagingLiveData(this.viewModel, (BookmarkGetParams)p1);
            default:
                return BookmarkViewModel.handleToggleError(this.viewModel, (Throwable)p1);
            case 0:
                return BookmarkViewModel.handleToggleSuccess(this.viewModel, (Pair)p1);
            case 1:
                return BookmarkViewModel.handleLoadError(this.viewModel, (Throwable)p1);
            case 2:
                return BookmarkViewModel.handleLoadSuccess(this.viewModel, (Pair)p1);
        }
    }
}
