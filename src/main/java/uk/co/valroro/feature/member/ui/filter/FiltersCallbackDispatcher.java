/*
 * Forwards p1 with the stored target to one of four static handlers. Selector 0 passes an Integer
 * to MultiSelectAdapter.removeItemAt. Selector 1 passes a List to FiltersActivity.onListChanged.
 * Selector 2 passes a kotlin Result to FiltersNavigation.onResult. Any other value gives a
 * Fragment and a Function1 to applyToFragment. The handler's return value is returned unchanged.
 */
package uk.co.valroro.feature.member.ui.filter;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

// Dispatches to an adapter, activity, navigation or fragment callback, chosen by selector
public final class FiltersCallbackDispatcher
implements Function1 {
  public final int selector;

  public final Object target;

  public FiltersCallbackDispatcher(Object target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object invoke(Object p1) {
    Object result;
    switch (this.selector) {
      case 0:
	result = MultiSelectOptionView.MultiSelectAdapter.removeItemAt(
          (MultiSelectOptionView.MultiSelectAdapter)this.target, (Integer)p1);
        break;

      case 1:
	result = FiltersActivity.onListChanged(
          (FiltersActivity)this.target, (List)p1);
        break;

      case 2:
	result = FiltersNavigation.onResult(
          (FiltersNavigation)this.target, (Result)p1);
        break;

      // Selectors of 3 and above, and negative ones, come here; the target must then be a
      // Fragment.
      default:
	result = FiltersNavigationKt.applyToFragment(
          (Fragment)this.target, (Function1)p1);
    }
    
    return result;
  }
}
