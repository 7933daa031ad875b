/*
 * Wraps one of two CourseDetailsPageFragment actions as a Runnable, chosen by the index given to
 * the constructor. run calls that action with the stored fragment.
 */
package uk.co.valroro.feature.lms.ui.course;

public final class CourseDetailsRunnable implements Runnable {
    /**
     * Value 0 selects handleCourseRefresh; any other value, such as 1 or -3, runs
     * runDeferredUpdate.
     */
    public final int index;
    public final CourseDetailsPageFragment fragment;

    public CourseDetailsRunnable(CourseDetailsPageFragment courseDetailsPageFragment, int index) {
        this.index = index;
        this.fragment = courseDetailsPageFragment;
    }

    // Dispatches to the fragment callback selected by index.
    @Override
    public final void run() {
        switch (index) {
            case 0:
                CourseDetailsPageFragment.handleCourseRefresh(this.fragment);
                return;
            default:
                CourseDetailsPageFragment.runDeferredUpdate(this.fragment);
                return;
        }
    }
}
