/*
 * Wraps a GetCourse as a Kotlin one-argument function, with the operation chosen by an id fixed at
 * construction.
 */
package uk.co.valroro.feature.lms.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.Course;

public final class GetCourseFunction implements kotlin.jvm.functions.Function1 {
  public final int functionId;

  public final GetCourse getCourse;

  public GetCourseFunction(GetCourse getCourse, int i) {
    this.functionId = i;
    this.getCourse = getCourse;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    int i = this.functionId;
    GetCourse getCourse = this.getCourse;
    // Id 0 takes a course response and any other id takes a Course, so an argument of the wrong
    // type throws ClassCastException.
    switch (i) {
      case 0:
        return getCourse.createCourseMaybe((CourseDto.Response) obj);
      default:
        return getCourse.resolvePremium((Course) obj);
    }
  }
}
