package uk.co.valroro.widgets.comment

/**
 * Input bar state. The three flags are common to every mode, and each subclass adds its own
 * payload.
 */
sealed class CommentInputState(
    private val openKeyboard: Boolean,
    private val progress: Boolean,
    private val stickerPacksEnabled: Boolean
) {
    open val isOpenKeyboard: Boolean
        get() = openKeyboard

    open val isProgress: Boolean
        get() = progress

    open val isStickerPacksEnabled: Boolean
        get() = stickerPacksEnabled

    /**
     * Each subclass redeclares the flags as its own constructor properties so that data class
     * equals, hashCode and copy include them. The overrides return the same values the base class
     * received.
     */
    data class Edit(
        private val openKeyboard: Boolean,
        private val progress: Boolean,
        private val stickerPacksEnabled: Boolean,
        val text: CharSequence?,
        val mentions: List<*>
    ) : CommentInputState(openKeyboard, progress, stickerPacksEnabled) {
        override val isOpenKeyboard: Boolean
            get() = openKeyboard

        override val isProgress: Boolean
            get() = progress

        override val isStickerPacksEnabled: Boolean
            get() = stickerPacksEnabled
    }

    data class NewPost(
        private val openKeyboard: Boolean,
        private val progress: Boolean,
        private val stickerPacksEnabled: Boolean
    ) : CommentInputState(openKeyboard, progress, stickerPacksEnabled) {
        override val isOpenKeyboard: Boolean
            get() = openKeyboard

        override val isProgress: Boolean
            get() = progress

        override val isStickerPacksEnabled: Boolean
            get() = stickerPacksEnabled
    }

    /**
     * author is carried only in the Reply state.
     */
    data class Reply(
        private val openKeyboard: Boolean,
        private val progress: Boolean,
        private val stickerPacksEnabled: Boolean,
        val author: String
    ) : CommentInputState(openKeyboard, progress, stickerPacksEnabled) {
        override val isOpenKeyboard: Boolean
            get() = openKeyboard

        override val isProgress: Boolean
            get() = progress

        override val isStickerPacksEnabled: Boolean
            get() = stickerPacksEnabled
    }
}
