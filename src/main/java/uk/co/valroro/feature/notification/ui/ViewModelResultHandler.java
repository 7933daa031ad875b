/*
 * Adapts a view model callback to a one-argument Function1 chosen by index. Index 0 treats the
 * argument as a List for onActivitiesLoadedAction, and any other index treats it as a Throwable
 * for onMarkAllAsSeenErrorAction.
 */
package uk.co.valroro.feature.notification.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ViewModelResultHandler implements Function1 {
   public final int index;
   public final NotificationCentreViewModel viewModel;

   public ViewModelResultHandler(NotificationCentreViewModel viewModel, int index) {
      this.index = index;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      // The argument is cast without a check, so a value of the wrong type throws
      // ClassCastException here.
      switch(this.index) {
      case 0:
         return NotificationCentreViewModel.onActivitiesLoadedAction(this.viewModel, (List)value);
      default:
         return NotificationCentreViewModel.onMarkAllAsSeenErrorAction(this.viewModel, (Throwable)value);
      }
   }
}
