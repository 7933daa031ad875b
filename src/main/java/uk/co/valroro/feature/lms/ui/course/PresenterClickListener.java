/*
 * Routes a view click to one of two CourseDetailsPageFragment.Presenter handlers, chosen by the
 * index given to the constructor. The clicked View is passed through unchanged.
 */
package uk.co.valroro.feature.lms.ui.course;

import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {
    /**
     * Value 0 selects onPrimaryButtonClicked; every other value, for example 1 or -1, selects
     * onSecondaryButtonClicked.
     */
    public final int index;
    public final CourseDetailsPageFragment.Presenter presenter;

    public PresenterClickListener(CourseDetailsPageFragment.Presenter aPresenter, int index) {
        this.index = index;
        this.presenter = aPresenter;
    }

    // Dispatches to the presenter click handler selected by index.
    @Override
    public final void onClick(View p1) {
        switch (index) {
            case 0:
                CourseDetailsPageFragment.Presenter.onPrimaryButtonClicked(this.presenter, p1);
                return;
            default:
                CourseDetailsPageFragment.Presenter.onSecondaryButtonClicked(this.presenter, p1);
                return;
        }
    }
}
