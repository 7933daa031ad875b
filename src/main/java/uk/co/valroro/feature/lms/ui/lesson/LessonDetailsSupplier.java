/*
 * Wraps two LessonDetailsFragment handlers as one Kotlin no-argument function. id 0 makes invoke
 * call bootstrapJsNextLesson, and every other id calls bootstrapJs, each with the stored fragment.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import kotlin.jvm.functions.Function0;

// Dispatches to the fragment handler selected by id.
public final class LessonDetailsSupplier implements Function0 {
  public final int id;

  public final LessonDetailsFragment fragment;

  public LessonDetailsSupplier(LessonDetailsFragment fragment, int id) {
    this.id = id;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (id) {
      case 0:
      return LessonDetailsFragment.bootstrapJsNextLesson(fragment);
      default:
      return LessonDetailsFragment.bootstrapJs(fragment);
    }
  }
}
