/*
 * Adapts a Kotlin one-argument function into an RxJava Function. Each apply delegates to a static
 * StartupViewModel method that receives the stored function and the upstream item, and returns the
 * mapped value.
 */
package uk.co.valroro.feature.account.ui.startup;

import app.binding.BoundDispatchFunction;
import app.binding.ForwardingFunction;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Rx mapping function; the index selects the view model mapper and the function's concrete type.
public final class StartupMapper2 implements Function {
  /**
   * The index fixes the required concrete type of the function: 0 needs a StartupResultHandler, 1
   * a BoundDispatchFunction, 2 a ForwardingFunction, and 3 onward a ViewModelHandler. A mismatch
   * throws ClassCastException on the first apply, not in this constructor.
   */
  public StartupMapper2(int index, Function1 function) {
    this.index = index;
    this.function = function;
  }

  @Override
  public final Object apply(Object p0) {
    // The item p0 is passed through without a cast, so its type is checked only inside the chosen
    // StartupViewModel method.
    switch(index) {
      case 0:
        return StartupViewModel.mapAuthenticatedState((StartupResultHandler) function, p0);
      case 1:
        return StartupViewModel.invokeSingleSource((BoundDispatchFunction) function, p0);
      case 2:
        return StartupViewModel.invokeUnauthenticatedMapper((ForwardingFunction) function, p0);
      case 3:
        return StartupViewModel.invokeCompletableMapper((ViewModelHandler) function, p0);
      case 4:
        return StartupViewModel.mapToMaybe((ViewModelHandler) function, p0);
      case 5:
        return StartupViewModel.invokeSingleMapper((ViewModelHandler) function, p0);
      default: return StartupViewModel.applySingleSource((ViewModelHandler) function, p0);
    }
  }

  private final int index;

  private final Function1 function;
}
