/*
 * Wraps one of two CourseDetailsPageFragment.Presenter member handlers as a Kotlin single-argument
 * function. The index given to the constructor picks the handler, and invoke forwards the cell to
 * it.
 */
package uk.co.valroro.feature.lms.ui.course;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.design.member.MembersGroupView;

public final class PresenterFunction1 implements Function1 {
    /**
     * Value 0 selects onMemberClicked; every other value, for example 1 or 3, selects
     * onMemberSelected.
     */
    public final int index;
    public final CourseDetailsPageFragment.Presenter presenter;

    public PresenterFunction1(CourseDetailsPageFragment.Presenter aPresenter, int index) {
        this.index = index;
        this.presenter = aPresenter;
    }

    // Dispatches to the presenter callback selected by index.
    @Override
    public final Object invoke(Object p1) {
        // The cast runs before the switch, so any argument that is not a MembersGroupView.Cell
        // throws ClassCastException whatever the index.
        MembersGroupView.Cell cell = (MembersGroupView.Cell) p1;
        switch (index) {
            case 0:
                return CourseDetailsPageFragment.Presenter.onMemberClicked(this.presenter, cell);
            default:
                return CourseDetailsPageFragment.Presenter.onMemberSelected(this.presenter, cell);
        }
    }
}
