/*
 * Models the comment input box as exactly one of three states: editing an existing comment with
 * its text and mentions, writing a new post, or replying to a named author. All three share the
 * keyboard, progress and sticker-pack flags. Each subclass re-declares these flags as its own
 * constructor properties, so they take part in its data class equals, hashCode and copy.
 */
package uk.co.valroro.widgets.comment

sealed class CommentInputState(
    open val openKeyboard: Boolean,
    open val isProgress: Boolean,
    open val stickerPacksEnabled: Boolean
) {
    /**
     * These getters just return the matching flag. Each subclass overrides them with the same
     * getter, so callers get the same value through either name.
     */
    open val isOpenKeyboard: Boolean
        get() = openKeyboard

    open val isStickerPacksEnabled: Boolean
        get() = stickerPacksEnabled

    data class Edit(
        override val openKeyboard: Boolean,
        override val isProgress: Boolean,
        override val stickerPacksEnabled: Boolean,
        val text: CharSequence?,
        val mentions: List<*>
    ) : CommentInputState(openKeyboard, isProgress, stickerPacksEnabled) {
        override val isOpenKeyboard: Boolean
            get() = openKeyboard

        override val isStickerPacksEnabled: Boolean
            get() = stickerPacksEnabled
    }

    data class NewPost(
        override val openKeyboard: Boolean,
        override val isProgress: Boolean,
        override val stickerPacksEnabled: Boolean
    ) : CommentInputState(openKeyboard, isProgress, stickerPacksEnabled) {
        override val isOpenKeyboard: Boolean
            get() = openKeyboard

        override val isStickerPacksEnabled: Boolean
            get() = stickerPacksEnabled
    }

    data class Reply(
        override val openKeyboard: Boolean,
        override val isProgress: Boolean,
        override val stickerPacksEnabled: Boolean,
        val author: String
    ) : CommentInputState(openKeyboard, isProgress, stickerPacksEnabled) {
        override val isOpenKeyboard: Boolean
            get() = openKeyboard

        override val isStickerPacksEnabled: Boolean
            get() = stickerPacksEnabled
    }
}
