/*
 * Wraps three no-argument PostDetailsViewModel handlers as Function0. The index fixed at
 * construction picks which one invoke calls, passing only the view model, and the handler's return
 * value is handed back unchanged.
 */
package uk.co.valroro.feature.post.ui.details;

import kotlin.jvm.functions.Function0;

/* Routes a no-argument callback to the PostDetailsViewModel handler selected by index. */
public final class PostDetailsViewModelSupplier implements Function0 {
    public final int index;
    public final PostDetailsViewModel viewModel;

    public PostDetailsViewModelSupplier(PostDetailsViewModel postDetailsViewModel, int index) {
        this.index = index;
        this.viewModel = postDetailsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PostDetailsViewModel postDetailsViewModel = this.viewModel;
        // Only 0 and 1 are matched exactly; 2, 3 or any other value calls resetLoading$lambda$10.
        int index = this.index;
        switch (index) {
            case 0:
                return PostDetailsViewModel.clearLoadingState$lambda$19(postDetailsViewModel);
            case 1:
                return PostDetailsViewModel.clearPageLoadingError$lambda$20(postDetailsViewModel);
            default:
                return PostDetailsViewModel.resetLoading$lambda$10(postDetailsViewModel);
        }
    }
}
