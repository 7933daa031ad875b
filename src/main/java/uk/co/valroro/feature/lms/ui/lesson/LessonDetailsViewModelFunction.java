/*
 * Adapts the one-argument Kotlin function interface to the lesson details view model's static
 * callbacks, so one class can act as any of ten handlers. The int given at construction picks the
 * callback. invoke casts its argument to that callback's parameter type and returns whatever the
 * callback returns.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.Lesson;

// Dispatches to one of the view model's callbacks, chosen by type.
public final class LessonDetailsViewModelFunction implements Function1 {
    /**
     * Selects the callback in invoke. Each of 0 to 8 names one case, and any other value, negative
     * or above 8, falls to onLessonCompleted.
     */
    public final int type;
    public final LessonDetailsViewModel viewModel;

    public LessonDetailsViewModelFunction(LessonDetailsViewModel model, int i) {
        type = i;
        viewModel = model;
    }

    @Override
    public final Object invoke(Object o) {
        int type = this.type;
        LessonDetailsViewModel viewModel = this.viewModel;
        // A mismatched argument throws ClassCastException at the cast, for example type 1 given a
        // Lesson instead of a Throwable.
        switch (type) {
            case 0:
                return LessonDetailsViewModel.onStateChanged(viewModel, (LessonDetailsViewModel.State) o);
            case 1:
                return LessonDetailsViewModel.onLessonError(viewModel, (Throwable) o);
            case 2:
                return LessonDetailsViewModel.onLessonLoaded(viewModel, (Pair) o);
            case 3:
                return LessonDetailsViewModel.onMarkCompleteError(viewModel, (Throwable) o);
            case 4:
                return LessonDetailsViewModel.onStateRestored(viewModel, (LessonDetailsViewModel.State) o);
            case 5:
                return LessonDetailsViewModel.onRefreshError(viewModel, (Throwable) o);
            case 6:
                return LessonDetailsViewModel.onLessonRefreshed(viewModel, (Pair) o);
            case 7:
                return LessonDetailsViewModel.deleteCachedFileAction(viewModel, (Disposable) o);
            case 8:
                return LessonDetailsViewModel.onLessonUpdated(viewModel, (Lesson) o);
            default:
                return LessonDetailsViewModel.onLessonCompleted(viewModel, (Lesson) o);
        }
    }
}
