package uk.co.valroro.feature.lms.ui.course;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.lms.domain.Lesson;

public final class CourseDetailsFunction2 implements Function2 {
    /**
     * Values 0 and 1 select the String and Bundle handlers; every other value, such as 2 or 7,
     * reaches onLessonItemClicked.
     */
    public final int index;
    public final CourseDetailsPageFragment fragment;

    public CourseDetailsFunction2(CourseDetailsPageFragment courseDetailsPageFragment, int index) {
        this.index = index;
        this.fragment = courseDetailsPageFragment;
    }

    // Dispatches to the fragment callback selected by index.
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (index) {
            case 0:
                return CourseDetailsPageFragment.onRequestResult(this.fragment, (String) p1, (Bundle) p2);
            case 1:
                return CourseDetailsPageFragment.onFragmentResult(this.fragment, (String) p1, (Bundle) p2);
            default:
                // Here p1 must be an Integer and p2 a Lesson, or a cast throws ClassCastException.
                return CourseDetailsPageFragment.onLessonItemClicked(this.fragment, (Integer) p1, (Lesson) p2);
        }
    }
}
