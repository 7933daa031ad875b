/*
 * Binds a StartupViewModel into a no-argument action. When invoked, it returns the result of one
 * of two static StartupViewModel methods, each of which receives the view model.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function0;

// View model callback; the index selects which retry handler is run.
public final class ViewModelAction implements Function0 {
  public ViewModelAction(StartupViewModel viewModel, int index) {
    this.index = index;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    // Only index 0 selects onRetryUserLoad, and any other value runs onRetryLoad.
    switch(index) {
      case 0:
        return StartupViewModel.onRetryUserLoad(viewModel);
      default: return StartupViewModel.onRetryLoad(viewModel);
    }
  }

  private final int index;

  private final StartupViewModel viewModel;
}
