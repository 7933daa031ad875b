/*
 * Routes one-argument Kotlin callbacks to HashtagFeedFragment handlers chosen by kind: 0 casts the
 * value to CombinedLoadStates, 1 to String, and any other kind to kotlin.Result.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.paging.CombinedLoadStates;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public final class HashtagFeedFragmentConsumer implements Function1 {
  public final int kind;

  public final HashtagFeedFragment fragment;

  public HashtagFeedFragmentConsumer(HashtagFeedFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object value) {
    // A value whose type does not match the kind fails with ClassCastException at the cast, before
    // the handler runs.
    switch(this.kind){
      case 0:
        return HashtagFeedFragment.onLoadStatesChanged(this.fragment, (CombinedLoadStates) value);
      case 1:
        return HashtagFeedFragment.handleText(this.fragment, (String) value);
      default:
        return HashtagFeedFragment.handleResult(this.fragment, (Result) value);
    }
  }
}
