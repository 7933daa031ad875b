/*
 * Wraps two value computations of HashtagFeedViewModel as a no-argument Kotlin function: kind 0
 * returns computeValue and any other kind returns computeOtherValue, evaluated anew on each
 * invoke.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import kotlin.jvm.functions.Function0;

public final class HashtagFeedViewModelAction implements Function0 {
  public final int kind;

  public final HashtagFeedViewModel viewModel;

  public HashtagFeedViewModelAction(HashtagFeedViewModel viewModel, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    switch(this.kind){
      case 0:
        return HashtagFeedViewModel.computeValue(this.viewModel);
      default:
        return HashtagFeedViewModel.computeOtherValue(this.viewModel);
    }
  }
}
