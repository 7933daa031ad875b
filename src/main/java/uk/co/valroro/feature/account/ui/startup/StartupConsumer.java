/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer. accept passes the stored function
 * and the emitted item to a static StartupViewModel method, and no result is returned.
 */
package uk.co.valroro.feature.account.ui.startup;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Rx consumer; the index selects the view model handler and the function's concrete type.
public final class StartupConsumer implements Consumer {
  /**
   * The function's concrete type must match the index: 0 and 1 need a ViewModelHandler and every
   * other value a ResultMapper. A mismatch throws ClassCastException on accept, not here.
   */
  public StartupConsumer(int index, Function1 function) {
    this.index = index;
    this.function = function;
  }

  @Override
  public final void accept(Object p0) {
    switch(index) {
      case 0:
        StartupViewModel.acceptLoadingAction((ViewModelHandler) function, p0);
        return;
      case 1:
        StartupViewModel.acceptTo((ViewModelHandler) function, p0);
        return;
      default: StartupViewModel.acceptProcessor((ResultMapper) function, p0);
        return;
    }
  }

  private final int index;

  private final Function1 function;
}
