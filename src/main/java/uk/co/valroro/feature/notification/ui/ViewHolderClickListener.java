/*
 * Routes a click to the stored header view holder according to a fixed index. Index 0 calls
 * dispatchNotNowClick and every other index calls dispatchTurnOnClick, passing the clicked view
 * along in both cases.
 */
package uk.co.valroro.feature.notification.ui;

import android.view.View;

public final class ViewHolderClickListener implements View.OnClickListener {
   public final NotificationHeaderAdapter.ViewHolder holder;
   public final int index;

   public ViewHolderClickListener(NotificationHeaderAdapter.ViewHolder holder, int index) {
      this.index = index;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      switch(this.index) {
      case 0:
         NotificationHeaderAdapter.ViewHolder.dispatchNotNowClick(this.holder, view);
         break;
      default:
         NotificationHeaderAdapter.ViewHolder.dispatchTurnOnClick(this.holder, view);
      }
   }
}
