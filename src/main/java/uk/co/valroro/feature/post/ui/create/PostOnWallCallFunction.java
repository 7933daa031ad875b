/*
 * Packs a PostOnWallViewModel and a State into a no-argument Kotlin function. It runs one of five
 * clear helpers chosen by caseId, passing the state first and the view model second.
 */
package uk.co.valroro.feature.post.ui.create;

import kotlin.jvm.functions.Function0;

public final class PostOnWallCallFunction implements Function0 {
  public final int caseId;
  public final PostOnWallViewModel viewModel;
  /**
   * Fixed when the function is built; invoke() passes this same State object, not one read from
   * the view model at call time.
   */
  public final PostOnWallViewModel.State state;

  public PostOnWallCallFunction(PostOnWallViewModel.State state, PostOnWallViewModel postOnWallViewModel, int i) {
    this.caseId = i;
    this.state = state;
    this.viewModel = postOnWallViewModel;
  }
  @Override
  public final Object invoke() {
    switch (this.caseId) {
      case 0:
        return PostOnWallViewModel.clearProgressState(state, viewModel);
      case 1:
        return PostOnWallViewModel.clearPostEditedState(state, viewModel);
      case 2:
        return PostOnWallViewModel.clearCreatedPost(state, viewModel);
      case 3:
        return PostOnWallViewModel.clearTransientState(state, viewModel);
      // Every id outside 0 to 3 runs clearCreateError.
      default:
        return PostOnWallViewModel.clearCreateError(state, viewModel);
    }
  }
}
