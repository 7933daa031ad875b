/*
 * Adapts two PermissionRequestHandler callbacks to a Kotlin one-argument function, so they can be
 * passed wherever a Function1 is expected. The order of the constructor's arguments picks the
 * callback, and invoke() casts its input to the type that callback takes.
 */
package uk.co.valroro.lib.permission;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class PermissionDialogFunction implements Function1 {
  // Selects which handler callback this instance forwards to.
  public final int variant;

  public final Activity activity;

  public final PermissionRequestHandler handler;

  /**
   * Handler-first order sets variant 1, which invoke() routes to onDialogConfirmedCallback with a
   * DialogInterface input.
   */
  public PermissionDialogFunction(final PermissionRequestHandler handler, final Activity activity) {
    this.variant = 1;
    this.handler = handler;
    this.activity = activity;
  }

  /**
   * Activity-first order sets variant 0, which invoke() routes to configureDialogAdapter with a
   * MessageDialogBuilder input.
   */
  public PermissionDialogFunction(final Activity activity, final PermissionRequestHandler handler) {
    this.variant = 0;
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public final Object invoke(final Object input) {
    final int variant = this.variant;
    final PermissionRequestHandler handler = this.handler;
    switch (variant) {
      default: {
        return PermissionRequestHandler.onDialogConfirmedCallback(handler, this.activity, (DialogInterface)input);
      }
      case 0: {
        return PermissionRequestHandler.configureDialogAdapter(this.activity, handler, (MessageDialogBuilder)input);
      }
    }
  }
}
