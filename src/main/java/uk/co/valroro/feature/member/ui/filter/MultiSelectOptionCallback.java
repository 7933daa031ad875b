package uk.co.valroro.feature.member.ui.filter;

import kotlin.jvm.functions.Function1;

/**
 * Callback on a MultiSelectOptionView whose p1 must be a String. Selector 0 calls
 * deselectOptionCallback; any other value calls showDropdownFromCallback.
 */
public final class MultiSelectOptionCallback
implements Function1 {

  public final int selector;

  public final MultiSelectOptionView view;

  public MultiSelectOptionCallback(MultiSelectOptionView view, int selector) {
    this.selector = selector;
    this.view = view;
  }

  @Override
  public final Object invoke(Object p1) {
    Object result;
    switch (this.selector) {
      case 0:
	result = MultiSelectOptionView
          .deselectOptionCallback(this.view, (String)p1);
        break;

      default:
        result = MultiSelectOptionView
          .showDropdownFromCallback(this.view, (String)p1);
    }
    
	return result;
    
  }
}
