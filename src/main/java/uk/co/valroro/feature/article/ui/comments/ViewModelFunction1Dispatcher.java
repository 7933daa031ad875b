/*
 * Seven one-argument callbacks into ArticleCommentsViewModel share this class. In kind order they
 * take a Disposable, a comments response, an article asset, a Throwable, a Pair, the comments
 * response again and UI-ready list data. invoke casts the argument for the chosen kind and returns
 * the handler's result to the caller.
 */
package uk.co.valroro.feature.article.ui.comments;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.article.domain.ArticleAsset;
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse;
import uk.co.valroro.feature.comment.ui.UIReadyListData;

// Routes a one-argument callback to the view model handler selected by kind.
public final class ViewModelFunction1Dispatcher implements Function1 {

  public final int kind;

  public final ArticleCommentsViewModel model;

  public ViewModelFunction1Dispatcher(ArticleCommentsViewModel model, int kind) {
    this.kind = kind;
    this.model = model;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kinds 1 and 5 both take a CommentsElementsResponse, so swapping them passes the cast and
    // calls the other handler. Kinds above 5 or below 0 go to onListData.
    switch (kind) {
      case 0: return ArticleCommentsViewModel.onSubscribeLoading(model, (Disposable)p1);
      case 1: return ArticleCommentsViewModel.onCommentsResponse(model, (CommentsElementsResponse)p1);
      case 2: return ArticleCommentsViewModel.applyAssetMaybe(model, (ArticleAsset)p1);
      case 3: return ArticleCommentsViewModel.onStateError(model, (Throwable)p1);
      case 4: return ArticleCommentsViewModel.onAccountAndAsset(model, (Pair)p1);
      case 5: return ArticleCommentsViewModel.flatMapComments(model, (CommentsElementsResponse)p1);
      default: return ArticleCommentsViewModel.onListData(model, (UIReadyListData)p1);
    }
  }
}
