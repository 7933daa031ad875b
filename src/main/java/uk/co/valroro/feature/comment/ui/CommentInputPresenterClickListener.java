/*
 * Routes View clicks to one of seven static click handlers on CommentInputPresenter, chosen by the
 * index given at construction. One listener class thus serves the camera, Giphy, reply-stop, send,
 * dismiss, save and clear buttons.
 */
package uk.co.valroro.feature.comment.ui;

import android.view.View;

public final class CommentInputPresenterClickListener implements View.OnClickListener {
  // Selects which presenter click handler onClick runs.
  public final int index;
  public final CommentInputPresenter presenter;

  /**
   * The index is not range-checked. Values 0 to 5 pick the named handlers, and any other value,
   * negatives included, falls through to the clear handler.
   */
  public CommentInputPresenterClickListener(CommentInputPresenter commentInputPresenter, int i) {
    this.index = i;
    this.presenter = commentInputPresenter;
  }

  @Override
  public final void onClick(View view) {
    int i = this.index;
    CommentInputPresenter commentInputPresenter = this.presenter;
    switch (i) {
      case 0:
        CommentInputPresenter.onCameraClick$lambda$3(commentInputPresenter, view);
        return;
      case 1:
        CommentInputPresenter.onGiphyButtonClick$lambda$4(commentInputPresenter, view);
        return;
      case 2:
        CommentInputPresenter.onReplyStopClick$lambda$14(commentInputPresenter, view);
        return;
      case 3:
        CommentInputPresenter.onSendClicked$lambda$11(commentInputPresenter, view);
        return;
      case 4:
        CommentInputPresenter.onDismissButtonClick$lambda$19(commentInputPresenter, view);
        return;
      case 5:
        CommentInputPresenter.onSaveButtonClick$lambda$18(commentInputPresenter, view);
        return;
      default:
        CommentInputPresenter.onClearButtonClick$lambda$16(commentInputPresenter, view);
        return;
    }
  }
}
