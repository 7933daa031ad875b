/*
 * Pairs a payload object with an index. When invoked, it casts both the payload and the argument
 * to the types the chosen target needs and returns that target's result.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.app.Dialog;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

// The payload is a session context (index 0) or the activity (otherwise).
public final class StartupResultHandler implements Function1 {
  public StartupResultHandler(Object payload, int index) {
    this.index = index;
    this.payload = payload;
  }

  @Override
  public final Object invoke(Object p0) {
    // Index 0 expects a SessionContext payload and a Paywall argument, while any other index
    // expects a StartupActivity and a Dialog. StartupMapper2 index 0 casts its function to this
    // class.
    switch(index) {
      case 0:
        return StartupViewModel.toAuthenticatedUser((StartupViewModel.SessionContext) payload, (Paywall) p0);
      default: return StartupActivity.onDialogCreated((StartupActivity) payload, (Dialog) p0);
    }
  }

  private final int index;

  private final Object payload;
}
