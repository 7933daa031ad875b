/*
 * Wraps fourteen no-argument CommentsViewModel callbacks in a single Kotlin Function0 class. The
 * index fixed at construction picks which static handler invoke calls, and that handler's result
 * is returned unchanged. The handlers clear or reset view model state: loading, upload progress
 * and state, report, delete, update, reply and create-comment results, and the page loading error.
 */
package uk.co.valroro.feature.comment.ui;

import kotlin.jvm.functions.Function0;

public final class CommentsViewModelSupplier implements Function0 {
  // Selects which view model callback invoke runs.
  public final int index;
  public final CommentsViewModel viewModel;

  /**
   * The index is not range-checked. Values 0 to 12 map to the listed handlers, and any other value
   * runs resetUpdateCommentResult$lambda$44, so an index of 13 or -1 gives the same result.
   */
  public CommentsViewModelSupplier(CommentsViewModel commentsViewModel, int i) {
    this.index = i;
    this.viewModel = commentsViewModel;
  }

  @Override
  public final Object invoke() {
    int i = this.index;
    CommentsViewModel commentsViewModel = this.viewModel;
    switch (i) {
      case 0:
        return CommentsViewModel.clearUploadProgress$lambda$33(commentsViewModel);
      case 1:
        return CommentsViewModel.clearReportStateNow$lambda$39(commentsViewModel);
      case 2:
        return CommentsViewModel.clearLoadingState$lambda$11(commentsViewModel);
      case 3:
        return CommentsViewModel.clearLoadingStateNow$lambda$17(commentsViewModel);
      case 4:
        return CommentsViewModel.resetPageLoadingError$lambda$24(commentsViewModel);
      case 5:
        return CommentsViewModel.clearUpdateCommentResult$lambda$49(commentsViewModel);
      case 6:
        return CommentsViewModel.clearDeleteState$lambda$41(commentsViewModel);
      case 7:
        return CommentsViewModel.clearReportCommentState$lambda$38(commentsViewModel);
      case 8:
        return CommentsViewModel.clearUpdateState$lambda$48(commentsViewModel);
      case 9:
        return CommentsViewModel.clearUploadState$lambda$22(commentsViewModel);
      case 10:
        return CommentsViewModel.resetCreateComment$lambda$28(commentsViewModel);
      case 11:
        return CommentsViewModel.clearLoadingStateAlt$lambda$18(commentsViewModel);
      case 12:
        return CommentsViewModel.clearReplyState$lambda$26(commentsViewModel);
      default:
        return CommentsViewModel.resetUpdateCommentResult$lambda$44(commentsViewModel);
    }
  }
}
