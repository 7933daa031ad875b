/*
 * Dispatches Kotlin Function1 callbacks to one of fourteen static CommentsViewModel handlers,
 * chosen by the index fixed at construction. invoke casts the untyped argument to what the handler
 * expects and returns the handler's result. The handlers cover errors from report, delete and
 * update calls, subscription hooks that receive an RxJava Disposable, upload batch progress and
 * upload errors, and adding a comment to the list.
 */
package uk.co.valroro.feature.comment.ui;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

public final class CommentsViewModelFunction implements Function1 {
  // Selects which view model callback invoke runs.
  public final int index;
  public final CommentsViewModel viewModel;

  /**
   * The index and the argument type must agree. Indexes 1, 2, 3, 5, 6, 11 and 12 take a
   * Disposable, 4 an UploadFileStatus.Batch, 10 a Comment and every other value a Throwable. A
   * mismatch throws ClassCastException inside invoke.
   */
  public CommentsViewModelFunction(CommentsViewModel commentsViewModel, int i) {
    this.index = i;
    this.viewModel = commentsViewModel;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = this.index;
    CommentsViewModel commentsViewModel = this.viewModel;
    switch (i) {
      case 0:
        return CommentsViewModel.handleReportError$lambda$37(commentsViewModel, (Throwable) obj);
      case 1:
        return CommentsViewModel.showLoadingOnSubscribe$lambda$10(commentsViewModel, (Disposable) obj);
      case 2:
        return CommentsViewModel.showUploadStartedOnSubscribe$lambda$35(commentsViewModel, (Disposable) obj);
      case 3:
        return CommentsViewModel.showLoadingOnSubscribe$lambda$12(commentsViewModel, (Disposable) obj);
      case 4:
        return CommentsViewModel.onUploadBatch$lambda$30(commentsViewModel, (UploadFileStatus.Batch) obj);
      case 5:
        return CommentsViewModel.showLoadingOnSubscribe$lambda$16(commentsViewModel, (Disposable) obj);
      case 6:
        return CommentsViewModel.showLoadingOnSubscribe$lambda$13(commentsViewModel, (Disposable) obj);
      case 7:
        return CommentsViewModel.onDeleteCommentError$lambda$42(commentsViewModel, (Throwable) obj);
      case 8:
        return CommentsViewModel.handleUpdateError$lambda$51(commentsViewModel, (Throwable) obj);
      case 9:
        return CommentsViewModel.onUploadProgressError$lambda$32(commentsViewModel, (Throwable) obj);
      case 10:
        return CommentsViewModel.addCommentToList$lambda$7(commentsViewModel, (Comment) obj);
      case 11:
        return CommentsViewModel.showLoadingOnSubscribe$lambda$9(commentsViewModel, (Disposable) obj);
      case 12:
        return CommentsViewModel.showLoadingOnSubscribe$lambda$14(commentsViewModel, (Disposable) obj);
      // Any index outside 0 to 12, negatives included, ends up in the delete-failure handler.
      default:
        return CommentsViewModel.onDeleteCommentFailed$lambda$40(commentsViewModel, (Throwable) obj);
    }
  }
}
