/*
 * Adapts static callbacks of PreviewViewModel to Kotlin's Function1, so one class can serve as
 * several stream callbacks, each fixed by its index. invoke casts the emitted value to the type
 * that index expects and passes it, with the captured view model, to the chosen static method.
 */
package uk.co.valroro.feature.preview.ui;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.preview.domain.LinkPreview;

// Runs one of the view model's stream callbacks, chosen by index, with the emitted value.
public final class PreviewModelCallback implements Function1<Object, Object> {
    public final LinkPreviewController.PreviewViewModel model;
    public final int index;

    public PreviewModelCallback(LinkPreviewController.PreviewViewModel model, int index) {
        this.index = index;
        this.model = model;
    }

    @Override
    public final Object invoke(Object value) {
        final int index = this.index;
        final LinkPreviewController.PreviewViewModel model = this.model;
        // Index 0 expects a Disposable for startLoading and 1 a Throwable for showPreviewError.
        // Any other index expects a LinkPreview for showLoaded, so index 5 also lands on
        // showLoaded. A value of the wrong type throws ClassCastException at the cast.
        switch (index) {
            case 0:
                return LinkPreviewController.PreviewViewModel.startLoading(model, (Disposable) value);
            case 1:
                return LinkPreviewController.PreviewViewModel.showPreviewError(model, (Throwable) value);
            default:
                return LinkPreviewController.PreviewViewModel.showLoaded(model, (LinkPreview) value);
        }
    }
}
