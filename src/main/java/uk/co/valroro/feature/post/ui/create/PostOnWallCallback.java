/*
 * Adapts eight PostOnWallViewModel static methods to Kotlin's one-argument function type, so one
 * class can stand in for each callback the view model hands out. The constructor fixes the view
 * model and a type code. invoke casts its argument to the type that code expects, passes it with
 * the view model to the matching static method, and returns that method's result.
 */
package uk.co.valroro.feature.post.ui.create;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Single callback class for the view model's lambdas; type selects which one runs.
public final class PostOnWallCallback implements Function1 {
    /**
     * Fixed at construction. Codes 0 to 6 each pick one method, and any other value, negatives
     * included, falls to observePostUpdates.
     */
    public final int type;
    public final PostOnWallViewModel viewModel;

    public PostOnWallCallback(PostOnWallViewModel postOnWallViewModel, int i) {
        this.type = i;
        this.viewModel = postOnWallViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast for each case throws ClassCastException if the argument does not fit the code,
        // e.g. type 3 given a List instead of a String.
        switch (this.type) {
            case 0:
                return PostOnWallViewModel.onOptionsLoaded((List) obj, this.viewModel);
            case 1:
                return PostOnWallViewModel.loadKeyValueForState((PostOnWallViewModel.State) obj, this.viewModel);
            case 2:
                return PostOnWallViewModel.persistState((PostOnWallViewModel.State) obj, this.viewModel);
            case 3:
                return PostOnWallViewModel.fetchPost(this.viewModel, (String) obj);
            case 4:
                return PostOnWallViewModel.onUploadError(this.viewModel, (Throwable) obj);
            case 5:
                return PostOnWallViewModel.fetchAccountGroups(this.viewModel, (String) obj);
            case 6:
                return PostOnWallViewModel.onCreatePostError(this.viewModel, (Throwable) obj);
            default:
                return PostOnWallViewModel.observePostUpdates(this.viewModel, (String) obj);
        }
    }
}
