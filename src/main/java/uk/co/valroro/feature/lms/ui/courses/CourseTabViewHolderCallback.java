/*
 * Wraps two CourseTabListAdapter.ViewHolder handlers as one Kotlin one-argument function, and the
 * id fixed at construction decides whether invoke passes its argument on as DividerSpecs or as a
 * LoadStateAdapterFactory.
 */
package uk.co.valroro.feature.lms.ui.courses;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

// Dispatches to the view holder handler selected by id.
public final class CourseTabViewHolderCallback implements Function1 {
  public final int id;

  public final CourseTabListAdapter.ViewHolder holder;

  public CourseTabViewHolderCallback(CourseTabListAdapter.ViewHolder holder, int id) {
    this.id = id;
    this.holder = holder;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (id) {
      case 0:
      return CourseTabListAdapter.ViewHolder.adaptProgress(holder,(DividerSpecs) arg);
      // Any id other than 0 takes this branch, so an argument that is not a
      // LoadStateAdapterFactory throws ClassCastException.
      default:
      return CourseTabListAdapter.ViewHolder.concatAdapter(holder,(LoadStateAdapterFactory) arg);
    }
  }
}
