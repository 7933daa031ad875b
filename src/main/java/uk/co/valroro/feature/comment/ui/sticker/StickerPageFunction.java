/*
 * Routes sticker page events to a fixed StickerPageWidget: selector 0 handles a chosen Sticker,
 * and any other selector handles a loading flag.
 */
package uk.co.valroro.feature.comment.ui.sticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.sticker.domain.Sticker;

public final class StickerPageFunction implements Function1 {
    public final int selector;

    public final StickerPageWidget widget;

    public StickerPageFunction(StickerPageWidget stickerPageWidget, int i) {
        this.selector = i;
        this.widget = stickerPageWidget;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches ignore what the handler does and return Unit.INSTANCE, so callers always
        // get Unit.
        switch (selector) {
            case 0:
                StickerPageWidget.Companion.onStickerSelected(this.widget, (Sticker) obj);
                return Unit.INSTANCE;
            default:
                StickerPageWidget.Companion.onLoadingChanged(this.widget, (Boolean) obj);
                return Unit.INSTANCE;
        }
    }
}
