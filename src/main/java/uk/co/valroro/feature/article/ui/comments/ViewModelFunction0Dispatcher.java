/*
 * Three no-argument callbacks into ArticleCommentsViewModel share this class. Kind 0 calls
 * resetPageError, 1 calls resetLoadingConsumed and every other value calls resetLoadingState, each
 * result returned as is.
 */
package uk.co.valroro.feature.article.ui.comments;

import kotlin.jvm.functions.Function0;

// Routes a no-argument callback to the view model handler selected by kind.
public final class ViewModelFunction0Dispatcher implements Function0 {

  public final int kind;

  public final ArticleCommentsViewModel model;

  public ViewModelFunction0Dispatcher(ArticleCommentsViewModel model, int kind) {
    this.kind = kind;
    this.model = model;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return ArticleCommentsViewModel.resetPageError(model);
      case 1: return ArticleCommentsViewModel.resetLoadingConsumed(model);
      default: return ArticleCommentsViewModel.resetLoadingState(model);
    }
  }
}
