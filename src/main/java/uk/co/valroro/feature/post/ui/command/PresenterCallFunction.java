/*
 * Wraps a PostCommandPresenter in a no-argument Kotlin function whose invoke() calls one of three
 * static presenter helpers with the stored presenter.
 */
package uk.co.valroro.feature.post.ui.command;

import kotlin.jvm.functions.Function0;

// One class serves several presenter callbacks; caseId selects which one runs.
public final class PresenterCallFunction implements Function0 {
  public final int caseId;
  public final PostCommandPresenter presenter;

  public PresenterCallFunction(PostCommandPresenter presenter, int i) {
    this.caseId = i;
    this.presenter = presenter;
  }

  @Override
  public final Object invoke() {
    switch (this.caseId) {
      case 0:
        return PostCommandPresenter.viewModelFor(presenter);
      case 1:
        return PostCommandPresenter.pinDialogFor(presenter);
      // Any caseId other than 0 or 1, negatives included, falls through to snackbarsFor.
      default:
        return PostCommandPresenter.snackbarsFor(presenter);
    }
  }
}
