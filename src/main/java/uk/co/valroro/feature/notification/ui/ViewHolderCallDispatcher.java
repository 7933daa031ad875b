/*
 * Defers a lookup of one of two views on a NotificationHeaderAdapter.ViewHolder behind a
 * Function0. Index 0 calls findTurnOnViewOf on the stored holder, and every other index calls
 * findNotNowViewOf.
 */
package uk.co.valroro.feature.notification.ui;

import kotlin.jvm.functions.Function0;

public final class ViewHolderCallDispatcher implements Function0 {
   public final NotificationHeaderAdapter.ViewHolder holder;
   public final int index;

   public ViewHolderCallDispatcher(NotificationHeaderAdapter.ViewHolder holder, int index) {
      this.index = index;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      switch(this.index) {
      case 0:
         return NotificationHeaderAdapter.ViewHolder.findTurnOnViewOf(this.holder);
      default:
         return NotificationHeaderAdapter.ViewHolder.findNotNowViewOf(this.holder);
      }
   }
}
