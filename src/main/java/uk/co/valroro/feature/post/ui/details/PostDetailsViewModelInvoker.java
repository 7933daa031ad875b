/*
 * Adapts PostDetailsViewModel handlers to Function1 so they can be passed where a one-argument
 * function is expected. Their arguments include a Disposable, a WallPost, a Throwable, a Pair, a
 * CommentsElementsResponse or UIReadyListData. Each instance binds the view model and an index;
 * invoke casts its argument to that index's type, forwards view model and argument to the static
 * handler and returns its result.
 */
package uk.co.valroro.feature.post.ui.details;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CommentsElementsResponse;
import uk.co.valroro.feature.comment.ui.UIReadyListData;
import uk.co.valroro.feature.post.domain.WallPost;

/* Routes a single-argument callback to the PostDetailsViewModel handler selected by index. */
public final class PostDetailsViewModelInvoker implements Function1 {
    public final int index;
    public final PostDetailsViewModel viewModel;

    public PostDetailsViewModelInvoker(PostDetailsViewModel postDetailsViewModel, int index) {
        this.index = index;
        this.viewModel = postDetailsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PostDetailsViewModel postDetailsViewModel = this.viewModel;
        // Indexes 0, 4 and the default all take a Disposable, and indexes 2 and 7 both take a
        // Throwable. An argument of the right type passed with another of these indexes still
        // casts without error and simply reaches the other handler; only the index decides.
        switch (this.index) {
            case 0:
                return PostDetailsViewModel.showLoadingForReplies$lambda$6$lambda$5(postDetailsViewModel, (Disposable) obj);
            case 1:
                return PostDetailsViewModel.createPostSource$lambda$3(postDetailsViewModel, (WallPost) obj);
            case 2:
                return PostDetailsViewModel.onPostLoadError$lambda$4(postDetailsViewModel, (Throwable) obj);
            case 3:
                return PostDetailsViewModel.onAccountPostLoaded$lambda$2(postDetailsViewModel, (Pair) obj);
            case 4:
                return PostDetailsViewModel.showLoadingForCommentsWrapper$lambda$8(postDetailsViewModel, (Disposable) obj);
            case 5:
                return PostDetailsViewModel.onCommentsReplaced$lambda$13(postDetailsViewModel, (CommentsElementsResponse) obj);
            case 6:
                return PostDetailsViewModel.loadConfigurationForComments$lambda$9(postDetailsViewModel, (CommentsElementsResponse) obj);
            case 7:
                return PostDetailsViewModel.onObserveLoadingErrorWrapper$lambda$11(postDetailsViewModel, (Throwable) obj);
            case 8:
                return PostDetailsViewModel.onUiReadyDataWrapper$lambda$12(postDetailsViewModel, (UIReadyListData) obj);
            // Every index outside 0..8 lands here.
            default:
                return PostDetailsViewModel.onPostSubscribeLoading$lambda$7(postDetailsViewModel, (Disposable) obj);
        }
    }
}
