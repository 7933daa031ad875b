/*
 * Adapts the no-argument Kotlin function interface to four parameterless view model callbacks,
 * chosen by the int passed at construction, and returns the chosen callback's result.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the view model's parameterless callbacks, chosen by type.
public final class LessonDetailsViewModelSupplier implements Function0 {
    /**
     * 0, 1 and 2 pick resetMarkAsCompletedEvent, onRetry and onDismiss. Any other value, including
     * negatives, picks onComplete.
     */
    public final int type;
    public final LessonDetailsViewModel viewModel;

    public LessonDetailsViewModelSupplier(LessonDetailsViewModel model, int i) {
        type = i;
        viewModel = model;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        LessonDetailsViewModel viewModel = this.viewModel;
        switch (type) {
            case 0:
                return LessonDetailsViewModel.resetMarkAsCompletedEvent(viewModel);
            case 1:
                return LessonDetailsViewModel.onRetry(viewModel);
            case 2:
                return LessonDetailsViewModel.onDismiss(viewModel);
            default:
                return LessonDetailsViewModel.onComplete(viewModel);
        }
    }
}
