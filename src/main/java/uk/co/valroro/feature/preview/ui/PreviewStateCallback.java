/*
 * Adapts five static PreviewViewModel methods over a captured State to Kotlin's Function0, with
 * the index set at construction choosing which one invoke runs.
 */
package uk.co.valroro.feature.preview.ui;

import kotlin.jvm.functions.Function0;

// Runs one of the view model's state callbacks, chosen by index, on the captured state.
public final class PreviewStateCallback implements Function0 {
    public final LinkPreviewController.PreviewViewModel.State state;
    public final int index;

    public PreviewStateCallback(LinkPreviewController.PreviewViewModel.State state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final int index = this.index;
        final LinkPreviewController.PreviewViewModel.State state = this.state;
        // Indexes 0 to 3 map to clearLoadingFlag, keepLoaded, clearError and keepCurrent. Every
        // other value, negatives included, falls to keepError, so index 4 and index 9 both call
        // keepError. The captured state is passed as is, and the result is whatever that method
        // returns.
        switch (index) {
            case 0:
                return LinkPreviewController.PreviewViewModel.clearLoadingFlag(state);
            case 1:
                return LinkPreviewController.PreviewViewModel.keepLoaded(state);
            case 2:
                return LinkPreviewController.PreviewViewModel.clearError(state);
            case 3:
                return LinkPreviewController.PreviewViewModel.keepCurrent(state);
            default:
                return LinkPreviewController.PreviewViewModel.keepError(state);
        }
    }
}
