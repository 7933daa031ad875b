/*
 * Wraps a LifecycleOwner as a Function1 that takes a Function0 and returns the result of a
 * PermissionRequestHandler dialog builder. Variant 0 uses the fragment builder, and any other
 * variant uses the activity builder.
 */
package uk.co.valroro.lib.permission;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionOwnerFunction implements Function1 {
  // Selects which handler callback this instance forwards to.
  public final int variant;

  public final LifecycleOwner owner;

  public PermissionOwnerFunction(final LifecycleOwner owner, final int i) {
    this.variant = i;
    this.owner = owner;
  }

  @Override
  public final Object invoke(final Object input) {
    final int variant = this.variant;
    final LifecycleOwner owner = this.owner;
    // The cast runs before the switch, so an input that is not a Function0 fails with
    // ClassCastException for both variants.
    final Function0 function0 = (Function0)input;
    switch (variant) {
      default: {
        return PermissionRequestHandler.buildActivityDialog(owner, function0);
      }
      case 0: {
        return PermissionRequestHandler.buildFragmentDialog(owner, function0);
      }
    }
  }
}
