/*
 * Binds a view model to one of five argument-free NotificationCentreViewModel callbacks as a
 * Function0, chosen by a fixed index. invoke passes the stored view model to the matching static
 * method and returns its result. Indexes 0 to 3 select specific actions, and 4 or any other value
 * selects onMarkAllSeenSuccessAction.
 */
package uk.co.valroro.feature.notification.ui;

import kotlin.jvm.functions.Function0;

public final class ViewModelCallDispatcher implements Function0 {
   public final int index;
   public final NotificationCentreViewModel viewModel;

   public ViewModelCallDispatcher(NotificationCentreViewModel viewModel, int index) {
      this.index = index;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      NotificationCentreViewModel viewModel = this.viewModel;
      switch(index) {
      case 0:
         return NotificationCentreViewModel.onMarkCompletedAction(viewModel);
      case 1:
         return NotificationCentreViewModel.onMarkAllSeenLambda(viewModel);
      case 2:
         return NotificationCentreViewModel.onResetMarkAllSeenAction(viewModel);
      case 3:
         return NotificationCentreViewModel.onUnMarkSeenAllSuccessAction(viewModel);
      default:
         return NotificationCentreViewModel.onMarkAllSeenSuccessAction(viewModel);
      }
   }
}
