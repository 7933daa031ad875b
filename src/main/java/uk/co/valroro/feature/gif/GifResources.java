/*
 * Exposes the feature's drawable, view id and layout resource identifiers as public static int
 * fields grouped in nested holder classes, so other code can reach them through GifResources
 * rather than R. Neither the outer class nor the holders can be instantiated.
 */
package uk.co.valroro.feature.gif;

public final class GifResources {
    private GifResources() {
    }

    public static final class drawable {
        /**
         * These fields are not final: each takes its R value when its holder class initialises,
         * and any later reassignment changes what every reader sees.
         */
        public static int gifLoadingDrawable = R.drawable.gif_loading_drawable;

        private drawable() {
        }
    }

    public static final class id {
        public static int gifPreviewImage = R.id.gifPreviewImage;
        public static int gifSendButton = R.id.gifSendButton;
        public static int gifCloseButton = R.id.gifCloseButton;
        public static int gifProgressBar = R.id.gifProgressBar;
        public static int gifToolbar = R.id.gifToolbar;
        public static int gifTitleText = R.id.gifTitleText;
        public static int gifSearchInput = R.id.gifSearchInput;
        public static int gifSearchButton = R.id.gifSearchButton;
        public static int gifResultsList = R.id.gifResultsList;
        public static int gifEmptyView = R.id.gifEmptyView;

        private id() {
        }
    }

    public static final class layout {
        public static int itemGifResult = R.layout.item_gif_result;
        public static int activityGifDetail = R.layout.activity_gif_detail;
        public static int activityGifPicker = R.layout.activity_gif_picker;

        private layout() {
        }
    }
}
