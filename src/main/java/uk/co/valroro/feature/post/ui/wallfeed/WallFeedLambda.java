/*
 * Adapts two WallFeedFragment handlers to a one-argument Kotlin function bound to one fragment.
 * The kind picks the handler and also fixes the argument type the handler expects.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function1;

public final class WallFeedLambda implements Function1 {
  public final int kind;
  public final WallFeedFragment fragment;
  public WallFeedLambda(WallFeedFragment fragment, int id) {
    this.kind = id;
    this.fragment = fragment;
  }
  @Override
  public final java.lang.Object invoke(java.lang.Object p1) {
    int id = this.kind;
    // With kind 0 the argument must be a non-null Long, since it is unboxed and null would throw
    // NullPointerException. Any other kind casts the argument to String as the search query.
    switch (id) {
      case 0: 
        long groupId = ((java.lang.Long)p1).longValue();
        return WallFeedFragment.onScrollToTopRequested(fragment, groupId);
      default: 
        java.lang.String query = ((java.lang.String)p1);
        return WallFeedFragment.onSearchQuery(fragment, query);
    }
  }
}
