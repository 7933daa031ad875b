/*
 * Turns a one-argument Kotlin call into one of two static callbacks. When selector is 0, it passes
 * a MultiSelectOptionView, a PopupWindow and a String p1. Any other selector passes a FieldSource,
 * a Function0 and a List p1.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.widget.PopupWindow;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.FieldSource;

// The types of source and callback depend on selector
public final class DropdownFilterCallback
implements Function1 {

  public final int selector;

  public final Object source, callback;

  public DropdownFilterCallback(int selector, Object source, Object callback) {
    this.selector = selector;
    this.source = source;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object p1) {
    Object result;
    switch (this.selector) {
      case 0:
	result = MultiSelectOptionView.selectOptionAndDismissCallback(
          (MultiSelectOptionView)this.source, (PopupWindow)this.callback, (String)p1);
        break;

	// Every selector except 0 reaches this branch, so a mismatched source, callback or p1 fails
	// with a ClassCastException when invoke runs.
	default:
	result = ViewDropdownFilter.applyOptionsCallback(
          (FieldSource)this.source, (Function0)this.callback, (List)p1);
    }
    
	return result;
    
  }
}
