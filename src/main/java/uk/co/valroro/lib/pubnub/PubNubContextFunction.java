/*
 * Adapts two PubNubContext.Factory callbacks to a Function1 over a String. Variant 0 forwards to
 * buildUserMaybe and every other variant to fetchPubNubKeyForUser, each given the stored factory.
 */
package uk.co.valroro.lib.pubnub;

import kotlin.jvm.functions.Function1;

public final class PubNubContextFunction implements Function1 {
  // Selects which factory callback this instance forwards to.
  public final int variant;

  public final PubNubContext.Factory factory;

  public PubNubContextFunction(final PubNubContext.Factory factory, final int i) {
    this.variant = i;
    this.factory = factory;
  }

  @Override
  public final Object invoke(final Object input) {
    final int variant = this.variant;
    final PubNubContext.Factory factory = this.factory;
    // An input that is not a String throws ClassCastException before either branch runs.
    final String s = (String)input;
    switch (variant) {
      default: {
        return PubNubContext.Factory.fetchPubNubKeyForUser(factory, s);
      }
      case 0: {
        return PubNubContext.Factory.buildUserMaybe(factory, s);
      }
    }
  }
}
