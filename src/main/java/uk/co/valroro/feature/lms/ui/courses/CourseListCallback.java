/*
 * Wraps two CourseListFragment handlers as one Kotlin one-argument function, and the id fixed at
 * construction chooses which handler invoke forwards to.
 */
package uk.co.valroro.feature.lms.ui.courses;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.Course;
import uk.co.valroro.feature.lms.domain.CourseType;

// Dispatches to the fragment handler selected by id.
public final class CourseListCallback implements Function1 {
  public final int id;

  public final CourseListFragment fragment;

  public CourseListCallback(CourseListFragment fragment, int id) {
    this.id = id;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (id) {
      case 0:
      return CourseListFragment.bridgeonTypeSelected(fragment,(CourseType) arg);
      // Every id other than 0 lands here and casts the argument to Course, so a non-Course
      // argument throws ClassCastException.
      default:
      return CourseListFragment.adapterForward(fragment,(Course) arg);
    }
  }
}
