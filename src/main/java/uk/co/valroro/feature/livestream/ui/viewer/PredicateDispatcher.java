/*
 * Adapts a stored Function1 to java.util.function.Predicate, choosing one of two static test
 * methods by the id given at construction and returning that method's boolean.
 */
package uk.co.valroro.feature.livestream.ui.viewer;

import app.dispatch2.StringCallFunction;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.create.ProcessingPosts;

/**
 * Shared implementation of several predicates wrapping a {@link Function1}.
 */
public final class PredicateDispatcher implements Predicate {
  public final int lambdaId;
  public final Function1 function;

  public PredicateDispatcher(int i, Function1 function1) {
    this.lambdaId = i;
    this.function = function1;
  }

  @Override // java.util.function.Predicate
  public final boolean test(Object obj) {
    // The stored function is cast to the type the chosen method expects: id 0 needs a
    // StreamLambdaDispatcher and any other id needs a StringCallFunction, or test throws
    // ClassCastException.
    switch (this.lambdaId) {
      case 0:
        return BroadcasterAgora.StreamerViewModel.testStream((StreamLambdaDispatcher) this.function, obj);
      default:
        return ProcessingPosts.testValue((StringCallFunction) this.function, obj);
    }
  }
}
