/*
 * Binds a StartupActivity and a no-argument action into a callback that receives a
 * MessageDialogBuilder. It passes all three to a static configuration method on StartupActivity
 * and returns that method's result.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.dialog.MessageDialogBuilder;

// Configures a message dialog builder; the index selects which configuration is applied.
public final class MessageDialogHandler implements Function1 {
  public MessageDialogHandler(StartupActivity activity, Function0 action, int index) {
    this.index = index;
    this.activity = activity;
    this.action = action;
  }

  @Override
  public final Object invoke(Object p0) {
    // Only index 0 picks configureMessageDialog, and any other value, including negatives, picks
    // configureAlternateMessageDialog. The argument must be a MessageDialogBuilder or the cast
    // throws ClassCastException.
    switch(index) {
      case 0:
        return StartupActivity.configureMessageDialog(activity, action, (MessageDialogBuilder) p0);
      default: return StartupActivity.configureAlternateMessageDialog(activity, action, (MessageDialogBuilder) p0);
    }
  }

  private final int index;

  private final StartupActivity activity;

  private final Function0 action;
}
