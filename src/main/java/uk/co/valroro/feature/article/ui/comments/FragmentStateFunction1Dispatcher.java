/*
 * Covers three one-argument callbacks into ArticleCommentsFragment that also need the view model
 * State captured when the callback was built. invoke passes the fragment, that stored State and
 * the cast argument to the handler. The handler therefore sees the State from creation time, not
 * any later one.
 */
package uk.co.valroro.feature.article.ui.comments;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;

// Routes a one-argument callback, together with the captured state, to the fragment handler selected by kind.
public final class FragmentStateFunction1Dispatcher implements Function1 {

  public final int kind;

  public final ArticleCommentsFragment fragment;

  public final ArticleCommentsViewModel.State state;

  /**
   * The State arrives as the receiver parameter and is kept in the state field. Kind 1 expects a
   * Comment argument; kind 0 and all other values expect a CommentInputSnapshot.
   */
  public FragmentStateFunction1Dispatcher(ArticleCommentsFragment fragment, ArticleCommentsViewModel.State receiver, int kind) {
    this.kind = kind;
    this.fragment = fragment;
    this.state = receiver;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (kind) {
      case 0: return ArticleCommentsFragment.onPaywallRequested(fragment, (ArticleCommentsViewModel.State) state, (CommentInputSnapshot) p1);
      case 1: return ArticleCommentsFragment.onCommentMenuState(fragment, (ArticleCommentsViewModel.State) state, (Comment) p1);
      default: return ArticleCommentsFragment.onInputSnapshotWithState(fragment, (ArticleCommentsViewModel.State) state, (CommentInputSnapshot) p1);
    }
  }
}
