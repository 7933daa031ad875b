/*
 * Adapts ten PostCommandViewModel handlers into one-argument Kotlin functions. caseId picks the
 * handler, and invoke() casts its argument to that handler's parameter type before calling it with
 * the stored view model. Cases 0, 1, 3, 5, 7 and 8 expect a Throwable, 2 a Pair, 4 a WallPost, 6 a
 * Boolean, and every other id a String.
 */
package uk.co.valroro.feature.post.ui.command;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.domain.WallPost;

public final class ViewModelResultFunction implements Function1 {
  public final int caseId;
  public final PostCommandViewModel viewModel;

  public ViewModelResultFunction(PostCommandViewModel viewModel, int i) {
    this.caseId = i;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.caseId) {
      case 0:
        return PostCommandViewModel.onUnpublishErrorHandler(viewModel, (Throwable) obj);
      case 1:
        return PostCommandViewModel.onTogglePinErrorHandler(viewModel, (Throwable) obj);
      case 2:
        return PostCommandViewModel.onPinSuccessHandler(viewModel, (Pair) obj);
      case 3:
        return PostCommandViewModel.onToggleCommentingError(viewModel, (Throwable) obj);
      case 4:
        return PostCommandViewModel.toggleCommentingFlow(viewModel, (WallPost) obj);
      case 5:
        return PostCommandViewModel.onBlockNotificationErrorHandler(viewModel, (Throwable) obj);
      case 6:
        return PostCommandViewModel.onBlockNotificationSuccessHandler(viewModel, (Boolean) obj);
      case 7:
        return PostCommandViewModel.onReportPostErrorHandler(viewModel, (Throwable) obj);
      case 8:
        return PostCommandViewModel.handleDeletePostError(viewModel, (Throwable) obj);
      default:
        return PostCommandViewModel.onDeletePostResult(viewModel, (String) obj);
    }
  }
}
