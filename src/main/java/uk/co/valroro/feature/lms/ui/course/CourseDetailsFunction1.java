/*
 * Wraps one of ten CourseDetailsPageFragment handlers as a Kotlin single-argument function, so the
 * handler can be passed wherever a Function1 is expected. The constructor fixes the fragment and
 * the handler number. invoke casts its one argument to that handler's parameter type and returns
 * whatever the handler returns.
 */
package uk.co.valroro.feature.lms.ui.course;

import androidx.paging.PagingData;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.CourseType;
import uk.co.valroro.feature.lms.domain.Lesson;

public final class CourseDetailsFunction1 implements Function1 {
    /**
     * Chooses the handler and never changes after construction. Values 0 to 8 select a named case;
     * any other value, such as 9, 12 or -1, falls to onErrorMessage.
     */
    public final int index;
    /**
     * The fragment that every handler call receives as its first argument.
     */
    public final CourseDetailsPageFragment fragment;

    public CourseDetailsFunction1(CourseDetailsPageFragment courseDetailsPageFragment, int index) {
        this.index = index;
        this.fragment = courseDetailsPageFragment;
    }

    // Dispatches to the fragment callback selected by index.
    @Override
    public final Object invoke(Object p1) {
        // Each branch casts p1 without checking it, so a mismatched argument throws
        // ClassCastException. For example, a String passed when index is 6 fails at the Integer
        // cast.
        switch (index) {
            case 0:
                return CourseDetailsPageFragment.onPagingData(this.fragment, (PagingData) p1);
            case 1:
                return CourseDetailsPageFragment.onResultReceived(this.fragment, (Result) p1);
            case 2:
                return CourseDetailsPageFragment.onEvent(this.fragment, (Unit) p1);
            case 3:
                return CourseDetailsPageFragment.onLessonSelected(this.fragment, (Lesson) p1);
            case 4:
                return CourseDetailsPageFragment.onLessonOpened(this.fragment, (Lesson) p1);
            case 5:
                return CourseDetailsPageFragment.onDeeplink(this.fragment, (String) p1);
            case 6:
                return CourseDetailsPageFragment.onIndexChanged(this.fragment, (Integer) p1);
            case 7:
                return CourseDetailsPageFragment.onProfileRequested(this.fragment, (String) p1);
            case 8:
                return CourseDetailsPageFragment.onCourseType(this.fragment, (CourseType) p1);
            default:
                return CourseDetailsPageFragment.onErrorMessage(this.fragment, (String) p1);
        }
    }
}
