package uk.co.valroro.feature.member.ui.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback on a MultiSelectOptionView whose p1 must be a String. Selector 0 calls
 * deselectOption; any other value calls showDropdown, which ignores p1.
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
    switch (this.selector) {
      case 0:
	this.view.deselectOption((String)p1);
        break;

      default:
        this.view.showDropdown();
    }
    
	return Unit.INSTANCE;
    
  }
}
