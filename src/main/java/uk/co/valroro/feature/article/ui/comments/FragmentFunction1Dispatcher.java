/*
 * Stands in for twenty-three one-argument callbacks into static handlers of
 * ArticleCommentsFragment, one per kind value fixed at construction. invoke casts the single
 * argument to the type its handler expects and returns that handler's result. The argument types
 * cover views, input snapshots, comments, ids, URLs and view model events. Each kind must
 * therefore be created together with an argument of the matching type.
 */
package uk.co.valroro.feature.article.ui.comments;

import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.comment.ui.UIReadyListData;

// Routes a one-argument callback to the fragment handler selected by kind.
public final class FragmentFunction1Dispatcher implements Function1 {

  /**
   * Selects the handler. Values 0 through 21 map to named cases, and any other value, negatives
   * included, goes to onInputSnapshotUpdated.
   */
  public final int kind;

  public final ArticleCommentsFragment fragment;

  public FragmentFunction1Dispatcher(ArticleCommentsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object p1) {
    // The casts are not checked against kind, so an argument of the wrong type for the chosen kind
    // throws ClassCastException here, before any handler runs. A null argument passes every cast
    // and reaches the handler as null.
    switch (kind) {
      case 0: return ArticleCommentsFragment.adjustSwipeRefreshBottomMargin(fragment, (View)p1);
      // Kinds 1, 11, 12, 14 and 20 and the default all take a CommentInputSnapshot. Mixing them up
      // passes the cast and silently calls the wrong handler.
      case 1: return ArticleCommentsFragment.onSnapshotSubmitted(fragment, (CommentInputSnapshot)p1);
      case 2: return ArticleCommentsFragment.onArticlePageLoadingError(fragment, (ArticleCommentsViewModel.OnPageLoadingError)p1);
      case 3: return ArticleCommentsFragment.onCommentsPageLoadingError(fragment, (CommentsViewModel.OnPageLoadingError)p1);
      case 4: return ArticleCommentsFragment.onLoadingChanged(fragment, (ArticleCommentsViewModel.OnLoading)p1);
      case 5: return ArticleCommentsFragment.onCommentsLoading(fragment, (CommentsViewModel.OnLoading)p1);
      case 6: return ArticleCommentsFragment.onCommentCreated(fragment, (CommentsViewModel.OnCreateComment)p1);
      case 7: return ArticleCommentsFragment.onCommentUpdated(fragment, (CommentsViewModel.OnUpdateComment)p1);
      // Kinds 8 and 17 both take a String, so swapping them would run without a cast failure but
      // reach the other handler.
      case 8: return ArticleCommentsFragment.onCommentIdSelected(fragment, (String)p1);
      case 9: return ArticleCommentsFragment.onReportComment(fragment, (CommentsViewModel.OnReportComment)p1);
      case 10: return ArticleCommentsFragment.onCommentListReady(fragment, (UIReadyListData)p1);
      case 11: return ArticleCommentsFragment.onEmailConfirmationSnapshot(fragment, (CommentInputSnapshot)p1);
      case 12: return ArticleCommentsFragment.onInputSubmitted(fragment, (CommentInputSnapshot)p1);
      case 13: return ArticleCommentsFragment.onCommentEmailRequired(fragment, (Comment)p1);
      case 14: return ArticleCommentsFragment.onPrimaryInputChanged(fragment, (CommentInputSnapshot)p1);
      case 15: return ArticleCommentsFragment.editComment(fragment, (Comment)p1);
      case 16: return ArticleCommentsFragment.onCommentClicked(fragment, (Comment)p1);
      case 17: return ArticleCommentsFragment.onUrlClicked(fragment, (String)p1);
      case 18: return ArticleCommentsFragment.onCommentFocused(fragment, (Comment)p1);
      case 19: return ArticleCommentsFragment.onCommentUploadProgress(fragment, (CommentsViewModel.OnCommentUploadProgress)p1);
      case 20: return ArticleCommentsFragment.onSecondaryInputChanged(fragment, (CommentInputSnapshot)p1);
      case 21: return ArticleCommentsFragment.onCommentDeleted(fragment, (CommentsViewModel.OnDeleteComment)p1);
      default: return ArticleCommentsFragment.onInputSnapshotUpdated(fragment, (CommentInputSnapshot)p1);
    }
  }
}
