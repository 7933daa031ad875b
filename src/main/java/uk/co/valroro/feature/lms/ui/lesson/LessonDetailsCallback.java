/*
 * Wraps three LessonDetailsFragment handlers as one Kotlin one-argument function. id 0 forwards
 * toggle-completion events, id 1 forwards mark-as-completed events, and any other id passes the
 * argument on as a kotlin Result.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

// Dispatches to the fragment handler selected by id.
public final class LessonDetailsCallback implements Function1 {
  public final int id;

  public final LessonDetailsFragment fragment;

  public LessonDetailsCallback(LessonDetailsFragment fragment, int id) {
    this.id = id;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object arg) {
    // A mismatch between the id and the argument's type fails at the cast with ClassCastException.
    switch (id) {
      case 0:
      return LessonDetailsFragment.adapterOnToggleCompletion(fragment,(LessonDetailsViewModel.OnToggleCompletion) arg);
      case 1:
      return LessonDetailsFragment.adapterOnMarkAsCompleted(fragment,(LessonDetailsViewModel.OnMarkAsCompleted) arg);
      default:
      return LessonDetailsFragment.onStateResult(fragment,(Result) arg);
    }
  }
}
