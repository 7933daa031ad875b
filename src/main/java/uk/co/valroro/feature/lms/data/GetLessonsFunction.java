/*
 * Wraps a GetLessons and a string as a Kotlin one-argument function; the id fixed at construction
 * picks which GetLessons static method receives both, plus the argument.
 */
package uk.co.valroro.feature.lms.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.Lesson;

public final class GetLessonsFunction implements kotlin.jvm.functions.Function1 {
  public final int functionId;

  public final GetLessons getLessons;
  public final String value;

  public GetLessonsFunction(GetLessons getLessons, String str, int i) {
    this.functionId = i;
    this.getLessons = getLessons;
    this.value = str;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    // Id 0 expects a lesson list response; any other id expects a lesson page.
    switch (this.functionId) {
      case 0:
        return GetLessons.toLessonPage(this.getLessons, this.value, (LessonDto.ListResponse) obj);
      default:
        return GetLessons.loadCourseLessons(this.getLessons, this.value, (Lesson.Page) obj);
    }
  }
}
