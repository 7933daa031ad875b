/*
 * Binds a StartupActivity into a no-argument action. invoke returns the result of one of two
 * static StartupActivity methods, each of which takes the activity as its only argument.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function0;

// Activity callback; the index selects which activity handler is run.
public final class StartupActivityAction implements Function0 {
  public StartupActivityAction(StartupActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    // Index 0 selects runPrimaryAction, and any other value runs runSecondaryAction.
    switch(index) {
      case 0:
        return StartupActivity.runPrimaryAction(activity);
      default: return StartupActivity.runSecondaryAction(activity);
    }
  }

  private final int index;

  private final StartupActivity activity;
}
