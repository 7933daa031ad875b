/*
 * Adapts two lazy-value providers of HashtagFeedFragment to a no-argument Kotlin function chosen
 * by kind: 0 calls provideLazyValue, and any other value calls provideOtherLazyValue.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import kotlin.jvm.functions.Function0;

public final class HashtagFeedFragmentAction implements Function0 {
  public final int kind;

  public final HashtagFeedFragment fragment;

  public HashtagFeedFragmentAction(HashtagFeedFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch(this.kind){
      case 0:
        return HashtagFeedFragment.provideLazyValue(this.fragment);
      default:
        return HashtagFeedFragment.provideOtherLazyValue(this.fragment);
    }
  }
}
