/*
 * Wraps one of two WallFeedViewModel actions as a no-argument Kotlin function bound to one
 * ViewModel: hiding the email digest dialog or requesting a refresh.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function0;

public final class ModelFunction0 implements Function0 {
  public final int kind;
  public final WallFeedViewModel viewModel;
  public ModelFunction0(WallFeedViewModel viewModel, int id) {
    this.kind = id;
    this.viewModel = viewModel;
  }
  @Override
  public final java.lang.Object invoke() {
    int id = this.kind;
    WallFeedViewModel viewModel = this.viewModel;
    // Only kind 0 hides the email digest dialog, and every other value calls onRefreshRequested.
    switch (id) {
      case 0: 
        return WallFeedViewModel.hideEmailDigestDialog(viewModel);
      default: 
        return WallFeedViewModel.onRefreshRequested(viewModel);
    }
  }
}
