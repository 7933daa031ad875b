/*
 * Captures a StartupActivity and a StartupViewModel.State into a no-argument action that hands
 * both to a static StartupActivity method when invoked.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function0;

// The constructor's argument order selects which state handler is run.
public final class StartupStateAction implements Function0 {
  /**
   * Putting the activity first sets index 0, so invoke runs onStateAction.
   */
  public StartupStateAction(StartupActivity activity, StartupViewModel.State state) {
    this.index = 0;
    this.activity = activity;
    this.state = state;
  }

  /**
   * Putting the state first sets index 1, which runs onStateFallbackAction. Swapping the arguments
   * at a call site still compiles but changes which handler runs.
   */
  public StartupStateAction(StartupViewModel.State state, StartupActivity activity) {
    this.index = 1;
    this.state = state;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch(index) {
      case 0:
        return StartupActivity.onStateAction(activity, state);
      default: return StartupActivity.onStateFallbackAction(activity, state);
    }
  }

  private final int index;

  private final StartupActivity activity;

  private final StartupViewModel.State state;
}
