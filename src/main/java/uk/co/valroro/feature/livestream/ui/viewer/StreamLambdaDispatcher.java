/*
 * Pairs an int captured at construction with the invoke argument and passes both to one of three
 * static callbacks, casting the argument to that callback's type.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.mention.ui.AutoCompletionToken;
import uk.co.valroro.feature.mention.ui.MultiAutoCompleteTextViewExtKt;
import uk.co.valroro.feature.message.ui.CircularReveal;

/**
 * Shared implementation of several lambdas that capture a single int value.
 */
public final class StreamLambdaDispatcher implements Function1 {
  public final int lambdaId;
  public final int value;

  /**
   * The first argument is the captured value and the second selects the callback; for example, new
   * StreamLambdaDispatcher(7, 1) calls containsPosition(7, token).
   */
  public StreamLambdaDispatcher(int i, int i2) {
    this.lambdaId = i2;
    this.value = i;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.lambdaId) {
      case 0:
        return BroadcasterAgora.StreamerViewModel.isSameStream(this.value, (BroadcasterAgora.StreamerViewModel.Stream) obj);
      case 1:
        return MultiAutoCompleteTextViewExtKt.containsPosition(this.value, (AutoCompletionToken) obj);
      default:
        // Any id other than 0 and 1 lands here; a null argument fails when unboxed, and a
        // non-Integer argument fails the cast.
        int intValue = ((Integer) obj).intValue();
        return CircularReveal.RevealViewModel.onRevealProgress(this.value, intValue);
    }
  }
}
