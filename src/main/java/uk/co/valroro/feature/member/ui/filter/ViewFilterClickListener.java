/*
 * Click listener that runs one of two actions on the stored ViewFilter and never uses the clicked
 * view.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.view.View;

public final class ViewFilterClickListener
implements View.OnClickListener {
  public final int selector;
  /**
   * It is not null-checked, so a null filter throws a NullPointerException only when a click
   * happens.
   */
  public final ViewFilter filter;

  public ViewFilterClickListener(ViewFilter filter, int selector) {
    this.selector = selector;
    this.filter = filter;
  }

  @Override
  public final void onClick(View v) {
    // Selector 0 calls updateExpandState; every other value, not only 1, calls clear.
    switch (this.selector) {
      case 0:
      this.filter.updateExpandState();
      break;
      
      default:
      this.filter.clear();
    }
  }
}
