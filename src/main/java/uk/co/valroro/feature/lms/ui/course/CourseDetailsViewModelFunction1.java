/*
 * Wraps one of nine CourseDetailsViewModel handlers as a Kotlin single-argument function. The
 * constructor's index picks the handler, and invoke casts its one argument to a PurchasedItem, a
 * Throwable, a CoursePage or a Course before forwarding it.
 */
package uk.co.valroro.feature.lms.ui.course;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.Course;
import uk.co.valroro.feature.purchase.domain.PurchasedItem;

public final class CourseDetailsViewModelFunction1 implements Function1 {
    /**
     * Values 0 to 7 select named cases; any other value, such as 8 or 20, falls to onPageUpdated.
     */
    public final int index;
    public final CourseDetailsViewModel viewModel;

    public CourseDetailsViewModelFunction1(CourseDetailsViewModel courseDetailsViewModel, int index) {
        this.index = index;
        this.viewModel = courseDetailsViewModel;
    }

    // Dispatches to the view model callback selected by index.
    @Override
    public final Object invoke(Object p1) {
        // The argument type depends on the case: 0 and 5 expect a PurchasedItem, 1 and 6 a
        // Throwable, 4 a Course, and the rest a CoursePage. A mismatched argument throws
        // ClassCastException.
        switch (index) {
            case 0:
                return CourseDetailsViewModel.onItemPurchased(this.viewModel, (PurchasedItem) p1);
            case 1:
                return CourseDetailsViewModel.onPurchaseFailed(this.viewModel, (Throwable) p1);
            case 2:
                return CourseDetailsViewModel.postPageSuccess(this.viewModel, (CoursePage) p1);
            case 3:
                return CourseDetailsViewModel.onPageLoaded(this.viewModel, (CoursePage) p1);
            case 4:
                return CourseDetailsViewModel.onCourseLoaded(this.viewModel, (Course) p1);
            case 5:
                return CourseDetailsViewModel.onPurchaseSucceeded(this.viewModel, (PurchasedItem) p1);
            case 6:
                return CourseDetailsViewModel.onRequestFailed(this.viewModel, (Throwable) p1);
            case 7:
                return CourseDetailsViewModel.onPageRefreshed(this.viewModel, (CoursePage) p1);
            default:
                return CourseDetailsViewModel.onPageUpdated(this.viewModel, (CoursePage) p1);
        }
    }
}
