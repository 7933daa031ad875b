/*
 * Routes one-argument callbacks to HashtagFeedViewModel: kind 0 passes a Throwable to handleError,
 * and any other kind passes a List to handleList. A mismatched value throws ClassCastException.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HashtagFeedViewModelConsumer implements Function1 {
  public final int kind;

  public final HashtagFeedViewModel viewModel;

  public HashtagFeedViewModelConsumer(HashtagFeedViewModel viewModel, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object value) {
    switch(this.kind){
      case 0:
        return HashtagFeedViewModel.handleError(this.viewModel, (Throwable) value);
      default:
        return HashtagFeedViewModel.handleList(this.viewModel, (List) value);
    }
  }
}
