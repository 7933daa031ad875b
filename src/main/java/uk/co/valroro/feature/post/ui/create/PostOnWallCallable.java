/*
 * Wraps a list and a PostOnWallViewModel in a Callable so an upload observer runs only when call()
 * is invoked. caseId 0 runs observeUploads and any other id runs observeUploadStatuses, both with
 * the stored list.
 */
package uk.co.valroro.feature.post.ui.create;

import java.util.List;
import java.util.concurrent.Callable;

public final class PostOnWallCallable implements Callable {
  public final int caseId;
  public final List list;
  public final PostOnWallViewModel viewModel;

  public PostOnWallCallable(List list, PostOnWallViewModel postOnWallViewModel, int i) {
    this.caseId = i;
    this.list = list;
    this.viewModel = postOnWallViewModel;
  }
  @Override
  public final Object call() {
    switch (this.caseId) {
      case 0:
        return PostOnWallViewModel.observeUploads(list, viewModel);
      default:
        return PostOnWallViewModel.observeUploadStatuses(list, viewModel);
    }
  }
}
