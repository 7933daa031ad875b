/*
 * Wraps one of two CourseDetailsViewModel actions as an RxJava Action. The index given to the
 * constructor chooses which action run calls with the stored view model.
 */
package uk.co.valroro.feature.lms.ui.course;

import io.reactivex.functions.Action;

public final class CourseDetailsViewModelAction implements Action {
    /**
     * Value 0 selects resetScrollOnEnroll; every other value, for example 1 or 5, reaches
     * onRestartCompleted.
     */
    public final int index;
    public final CourseDetailsViewModel viewModel;

    public CourseDetailsViewModelAction(CourseDetailsViewModel courseDetailsViewModel, int index) {
        this.index = index;
        this.viewModel = courseDetailsViewModel;
    }

    // Dispatches to the view model callback selected by index.
    @Override
    public final void run() {
        switch (index) {
            case 0:
                CourseDetailsViewModel.resetScrollOnEnroll(this.viewModel);
                return;
            default:
                CourseDetailsViewModel.onRestartCompleted(this.viewModel);
                return;
        }
    }
}
