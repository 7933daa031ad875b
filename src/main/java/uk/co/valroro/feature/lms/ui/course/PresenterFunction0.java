/*
 * Wraps one of three CourseDetailsPageFragment.Presenter callbacks as a Kotlin no-argument
 * function. The index given to the constructor picks the callback, and invoke returns that
 * callback's result.
 */
package uk.co.valroro.feature.lms.ui.course;

import kotlin.jvm.functions.Function0;

public final class PresenterFunction0 implements Function0 {
    /**
     * Values 0 and 1 select refresh and retry; any other value, such as 2 or 9, selects
     * onDismissRequested.
     */
    public final int index;
    public final CourseDetailsPageFragment.Presenter presenter;

    public PresenterFunction0(CourseDetailsPageFragment.Presenter aPresenter, int index) {
        this.index = index;
        this.presenter = aPresenter;
    }

    // Dispatches to the presenter callback selected by index.
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return CourseDetailsPageFragment.Presenter.onRefreshRequested(this.presenter);
            case 1:
                return CourseDetailsPageFragment.Presenter.onRetryRequested(this.presenter);
            default:
                return CourseDetailsPageFragment.Presenter.onDismissRequested(this.presenter);
        }
    }
}
