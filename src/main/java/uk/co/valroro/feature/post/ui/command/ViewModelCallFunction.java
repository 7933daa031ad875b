/*
 * Turns one of twelve static PostCommandViewModel reset and clear helpers into a no-argument
 * Kotlin function. The constructor fixes the target view model and a caseId. Each invoke()
 * dispatches on caseId and returns whatever that helper returns.
 */
package uk.co.valroro.feature.post.ui.command;

import kotlin.jvm.functions.Function0;

public final class ViewModelCallFunction implements Function0 {
  /**
   * Set once at construction; values 0 to 10 pick the named cases, for example 8 runs
   * resetTogglePin.
   */
  public final int caseId;
  public final PostCommandViewModel viewModel;

  public ViewModelCallFunction(PostCommandViewModel viewModel, int i) {
    this.caseId = i;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    switch (this.caseId) {
      case 0:
        return PostCommandViewModel.clearReportPostResult(viewModel);
      case 1:
        return PostCommandViewModel.resetCommentingState(viewModel);
      case 2:
        return PostCommandViewModel.resetReportPost(viewModel);
      case 3:
        return PostCommandViewModel.resetUnpublishState(viewModel);
      case 4:
        return PostCommandViewModel.resetDeletePostResult(viewModel);
      case 5:
        return PostCommandViewModel.resetBlockNotificationResult(viewModel);
      case 6:
        return PostCommandViewModel.clearBlockNotificationState(viewModel);
      case 7:
        return PostCommandViewModel.resetDeleteState(viewModel);
      case 8:
        return PostCommandViewModel.resetTogglePin(viewModel);
      case 9:
        return PostCommandViewModel.resetCommentingPost(viewModel);
      case 10:
        return PostCommandViewModel.resetUnpublishPostFlow(viewModel);
      // Every other caseId, such as 11 or -1, runs resetPinState, so an unexpected id silently
      // resets the pin state instead of throwing.
      default:
        return PostCommandViewModel.resetPinState(viewModel);
    }
  }
}
