/*
 * Function1 over a stored target. Variant 0 treats the input as a kotlin Pair and forwards it,
 * with the target, to PubNubClientImpl.publishMessage. Any other variant passes the target, cast
 * to SetStateImpl, and the raw input to SetStateImpl.a.
 */
package uk.co.valroro.lib.pubnub;

import com.pubnub.internal.endpoints.presence.SetStateImpl;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class PubNubPairFunction implements Function1 {
  // Selects which callback this instance forwards to.
  public final int variant;

  /**
   * The target's type is not checked at construction; for any non-zero variant it must be a
   * SetStateImpl, or invoke() throws ClassCastException.
   */
  public final Object target;

  public PubNubPairFunction(final Object target, final int i) {
    this.variant = i;
    this.target = target;
  }

  @Override
  public final Object invoke(final Object input) {
    final int variant = this.variant;
    final Object target = this.target;
    switch (variant) {
      default: {
        return SetStateImpl.a((SetStateImpl)target, input);
      }
      case 0: {
        return PubNubClientImpl.publishMessage(target, (Pair)input);
      }
    }
  }
}
