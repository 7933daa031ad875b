/*
 * Routes View clicks to one of nine static click handlers on CommentViewHolder, picked by the
 * index given at construction. One listener class thus serves the load-replies, like-count, like,
 * avatar, author, menu, media, post-link and reply controls.
 */
package uk.co.valroro.feature.comment.ui;

import android.view.View;

public final class CommentViewHolderClickListener implements View.OnClickListener {
  // Selects which view holder click handler onClick runs.
  public final int index;
  public final CommentViewHolder holder;

  /**
   * The index is not range-checked. Values 0 to 7 pick the named handlers and any other value
   * falls to the reply handler, so index 9 and index -1 both call onReplyClick$lambda$0.
   */
  public CommentViewHolderClickListener(CommentViewHolder commentViewHolder, int i) {
    this.index = i;
    this.holder = commentViewHolder;
  }

  @Override
  public final void onClick(View view) {
    int i = this.index;
    CommentViewHolder commentViewHolder = this.holder;
    switch (i) {
      case 0:
        CommentViewHolder.onLoadRepliesClick$lambda$4(commentViewHolder, view);
        return;
      case 1:
        CommentViewHolder.onLikeCountClick$lambda$2(commentViewHolder, view);
        return;
      case 2:
        CommentViewHolder.onLikeTap$lambda$1(commentViewHolder, view);
        return;
      case 3:
        CommentViewHolder.onAvatarTap$lambda$5(commentViewHolder, view);
        return;
      case 4:
        CommentViewHolder.onAuthorTap$lambda$6(commentViewHolder, view);
        return;
      case 5:
        CommentViewHolder.onMenuClick$lambda$3(commentViewHolder, view);
        return;
      case 6:
        CommentViewHolder.onMediaClick$lambda$8(commentViewHolder, view);
        return;
      case 7:
        CommentViewHolder.onPostLinkTap$lambda$11(commentViewHolder, view);
        return;
      default:
        CommentViewHolder.onReplyClick$lambda$0(commentViewHolder, view);
        return;
    }
  }
}
