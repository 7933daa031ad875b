/*
 * Forwards the clicked view and the stored target to FiltersActivity.onViewClick when selector is
 * 0, or to MultiSelectOptionView.onClickShowDropdown for any other value.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.view.KeyEvent;
import android.view.View;

// Click listener whose target is a FiltersActivity or a MultiSelectOptionView, chosen by selector
public final class FiltersClickListener
implements View.OnClickListener {
  /**
   * Holds either kind of target under one type. onClick casts it according to selector, so a
   * mismatched pair fails with a ClassCastException on click.
   */
  public final KeyEvent.Callback target;
  public final int selector;

  public FiltersClickListener(KeyEvent.Callback target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (this.selector) {
      case 0:
      FiltersActivity.onViewClick(
        (FiltersActivity)this.target, v
      );
      break;
      
      default:
      MultiSelectOptionView.onClickShowDropdown(
        (MultiSelectOptionView)this.target, v);
    }
  }
}
