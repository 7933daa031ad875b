/*
 * Adapts one MulticastOperation to the Kotlin Function1 callback shape. A fixed kind, set at
 * construction, picks which of four static handlers receives the argument, so one class serves the
 * subscription, value, error and result callbacks.
 */
package uk.co.valroro.feature.paywall.data;

import io.reactivex.disposables.Disposable;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

/**
 * Routes a callback to the {@link MulticastOperation} handler selected by {@code kind}.
 */
public final class MulticastDispatcher implements Function1 {
  public final int kind;
  public final MulticastOperation operation;

  public MulticastDispatcher(MulticastOperation operation, int kind) {
    this.kind = kind;
    this.operation = operation;
  }

  @Override
  public final Object invoke(Object o) {
    // kind 0 casts to Disposable, 1 to String and 2 to Throwable. Any other value, such as 3 or
    // -1, goes to the Result handler. An argument of the wrong type throws ClassCastException.
    switch (kind) {
      case 0:
        return MulticastOperation.handleSubscription(operation, (Disposable) o);
      case 1:
        return MulticastOperation.handleValue(operation, (String) o);
      case 2:
        return MulticastOperation.handleError(operation, (Throwable) o);
      default:
        return MulticastOperation.handleResult(operation, (Result) o);
    }
  }
}
