package uk.co.valroro.feature.comment.ui.sticker;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.sticker.domain.Sticker;

/**
 * Routes a widget callback by selector. 0 handles a chosen sticker; any other value handles a
 * loading-state change given as a Boolean.
 */
public final class StickerPageFunction implements Function1 {
    public final int selector;

    public final StickerPageWidget widget;

    public StickerPageFunction(StickerPageWidget stickerPageWidget, int i) {
        this.selector = i;
        this.widget = stickerPageWidget;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                return StickerPageWidget.dispatchStickerSelected(this.widget, (Sticker) obj);
            default:
                return StickerPageWidget.onLoadingChanged(this.widget, (Boolean) obj);
        }
    }
}
