/*
 * Two callbacks that each take two Strings share this class. Kind 0 requests the next page and any
 * other kind reports an edited comment, with both strings passed through in order.
 */
package uk.co.valroro.feature.article.ui.comments;

import kotlin.jvm.functions.Function2;

// Routes a two-string callback to the fragment handler selected by kind.
public final class FragmentStringFunction2Dispatcher implements Function2 {

  public final int kind;

  public final ArticleCommentsFragment fragment;

  public FragmentStringFunction2Dispatcher(ArticleCommentsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (kind) {
      case 0: return ArticleCommentsFragment.onLoadNextPage(fragment, (String)p1, (String)p2);
      default: return ArticleCommentsFragment.onCommentEdited(fragment, (String)p1, (String)p2);
    }
  }
}
