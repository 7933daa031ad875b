/*
 * Dispatches Kotlin Function1 callbacks to one of ten static CommentInputPresenter handlers,
 * chosen by the index fixed at construction. invoke casts its untyped argument to the type that
 * handler expects and returns whatever the handler returns. One class thus stands in for callbacks
 * on picked and captured media, attachment removal, link preview events, GIF and sticker
 * selection, and sticker mode changes.
 */
package uk.co.valroro.feature.comment.ui;

import androidx.documentfile.provider.DocumentFile;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem;
import uk.co.valroro.feature.gif.ui.GiphyNavigation;
import uk.co.valroro.feature.mediapicker.CapturedFile;
import uk.co.valroro.feature.mediapicker.MediaPickerDialog;
import uk.co.valroro.feature.sticker.domain.Sticker;
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent;

public final class CommentInputPresenterFunction implements Function1 {
  // Selects which presenter callback invoke runs.
  public final int index;
  public final CommentInputPresenter presenter;

  /**
   * The index and the argument type must agree. For example, index 4 expects a DocumentFile and
   * index 3 or 8 a CapturedFile, and a mismatched argument raises ClassCastException inside
   * invoke.
   */
  public CommentInputPresenterFunction(CommentInputPresenter commentInputPresenter, int i) {
    this.index = i;
    this.presenter = commentInputPresenter;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = this.index;
    CommentInputPresenter commentInputPresenter = this.presenter;
    switch (i) {
      case 0:
        return CommentInputPresenter.onImagePicked$lambda$10(commentInputPresenter, (DocumentFile) obj);
      case 1:
        return CommentInputPresenter.onAttachmentRemove$lambda$12(commentInputPresenter, (AttachmentPreviewItem) obj);
      case 2:
        return CommentInputPresenter.onLinkPreviewEvent$lambda$9(commentInputPresenter, (SingleUseEvent) obj);
      case 3:
        return CommentInputPresenter.onImageCaptured$lambda$1(commentInputPresenter, (CapturedFile) obj);
      case 4:
        return CommentInputPresenter.onVideoPicked$lambda$13(commentInputPresenter, (DocumentFile) obj);
      case 5:
        return CommentInputPresenter.onGifSelected$lambda$5(commentInputPresenter, (GiphyNavigation.GifImage) obj);
      case 6:
        return CommentInputPresenter.onStickerSelected$lambda$6(commentInputPresenter, (Sticker) obj);
      case 7:
        return CommentInputPresenter.onStickerModeChanged$lambda$8(commentInputPresenter, (Boolean) obj);
      case 8:
        return CommentInputPresenter.onVideoCaptured$lambda$2(commentInputPresenter, (CapturedFile) obj);
      // Any index outside 0 to 8 lands here and treats the argument as a MediaPickerDialog.Item,
      // including negative values.
      default:
        return CommentInputPresenter.onMediaItemSelected$lambda$0(commentInputPresenter, (MediaPickerDialog.Item) obj);
    }
  }
}
