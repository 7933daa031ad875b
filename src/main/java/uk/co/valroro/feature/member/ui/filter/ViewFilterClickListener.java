package uk.co.valroro.feature.member.ui.filter;

import android.view.View;

public final class ViewFilterClickListener
implements View.OnClickListener {
  public final int selector;
  public final ViewFilter filter;

  public ViewFilterClickListener(ViewFilter filter, int selector) {
    this.selector = selector;
    this.filter = filter;
  }

  @Override
  public final void onClick(View v) {
    // Selector 0 calls onExpandClick; every other value, not only 1, calls onClearClick.
    switch (this.selector) {
      case 0:
      ViewFilter.onExpandClick(
        this.filter, v);
      break;
      
      default:
      ViewFilter.onClearClick(
        this.filter, v);
    }
  }
}
