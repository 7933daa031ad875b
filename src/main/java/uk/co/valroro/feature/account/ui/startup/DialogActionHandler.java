/*
 * Wraps a stored no-argument action as a one-argument callback. invoke casts its argument to
 * DialogInterface, then hands the action and the dialog to a static method on
 * ForceUpgradeDialogFactory or StartupActivity and returns that method's result.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Dialog callback; the index selects which handler receives the action and dialog.
public final class DialogActionHandler implements Function1 {
  public DialogActionHandler(int index, Function0 action) {
    this.index = index;
    this.action = action;
  }

  @Override
  public final Object invoke(Object p0) {
    // Index 0 reaches ForceUpgradeDialogFactory.runOnDismiss and 1 reaches runDialogAction. Any
    // other value, whether negative or above 1, falls to runDialogDismissAction. An argument that
    // is not a DialogInterface throws ClassCastException.
    switch(index) {
      case 0:
        return ForceUpgradeDialogFactory.runOnDismiss(action, (DialogInterface) p0);
      case 1:
        return StartupActivity.runDialogAction(action, (DialogInterface) p0);
      default: return StartupActivity.runDialogDismissAction(action, (DialogInterface) p0);
    }
  }

  private final int index;

  private final Function0 action;
}
