/*
 * Handles item clicks for two kinds of view holder. The constructor that is used fixes the
 * selector: 0 for a MultiSelectAdapter holder and 1 for a StringItemAdapter holder. onClick then
 * passes the action, the holder and the clicked view to that holder class's static
 * onItemViewClick.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

// Item click listener for the view holders of MultiSelectOptionView's adapters
public final class ViewHolderClickListener
implements View.OnClickListener {
  public final int selector;

  public final Function1 action;
  /**
   * Stored as the common RecyclerView.ViewHolder type and cast back in onClick. Each constructor
   * sets a selector that matches its holder type, so the cast fits.
   */
  public final RecyclerView.ViewHolder holder;

  public ViewHolderClickListener(Function1 action, MultiSelectOptionView.MultiSelectAdapter.ViewHolder holder) {
    this.selector = 0;
    
    this.action = action;
    this.holder = holder;
  }

  public ViewHolderClickListener(MultiSelectOptionView.StringItemAdapter.ViewHolder holder, Function1 action) {
    this.selector = 1;

    this.holder = holder;
    this.action = action;
  }

  @Override
  public final void onClick(View v) {
    switch (this.selector) {
      case 0:
      MultiSelectOptionView.MultiSelectAdapter.ViewHolder
        .onItemViewClick(this.action, (MultiSelectOptionView.MultiSelectAdapter.ViewHolder)this.holder, v);
      break;

      default:
      // In this call the holder comes before the action, the reverse of the selector 0 branch.
      MultiSelectOptionView.StringItemAdapter.ViewHolder
        .onItemViewClick((MultiSelectOptionView.StringItemAdapter.ViewHolder)this.holder, this.action, v);
    }
  }
}
