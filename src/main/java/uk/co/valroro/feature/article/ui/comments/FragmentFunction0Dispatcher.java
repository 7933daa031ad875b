/*
 * One class stands in for three no-argument callbacks into static handlers of
 * ArticleCommentsFragment, chosen by the integer fixed at construction; the handler's result is
 * returned unchanged.
 */
package uk.co.valroro.feature.article.ui.comments;

import kotlin.jvm.functions.Function0;

// Routes a no-argument callback to the fragment handler selected by kind.
public final class FragmentFunction0Dispatcher implements Function0 {

  public final int kind;

  public final ArticleCommentsFragment fragment;

  public FragmentFunction0Dispatcher(ArticleCommentsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return ArticleCommentsFragment.provideSnackbars(fragment);
      case 1: return ArticleCommentsFragment.onRefreshRequested(fragment);
      // Any kind other than 0 or 1, negatives included, goes to the load-more handler.
      default: return ArticleCommentsFragment.onLoadMoreComments(fragment);
    }
  }
}
