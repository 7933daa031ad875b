/*
 * Captures what the user has entered in the comment box, with queries for the kinds of attachment
 * and for whether anything counts as input.
 */
package uk.co.valroro.feature.comment.ui

import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem

data class CommentInputSnapshot(
    val content: String? = null,
    val attachments: List<AttachmentPreviewItem> = emptyList(),
    val mentions: List<String> = emptyList(),
    val linkPreviewUrl: String? = null,
    val stickerId: String? = null,
    val commentId: String? = null,
    val replyToId: String? = null,
) {
    /**
     * Only the first attachment decides the type; an empty list gives null.
     */
    fun getAttachmentType(): String? = when (attachments.firstOrNull()) {
        is AttachmentPreviewItem.Gif -> "gif"
        is AttachmentPreviewItem.Image -> "photo"
        is AttachmentPreviewItem.Video -> "video"
        else -> null
    }

    fun hasImages(): Boolean = attachments.any { it is AttachmentPreviewItem.Image }

    fun hasVideos(): Boolean = attachments.any { it is AttachmentPreviewItem.Video }

    /**
     * A non-null commentId counts as input even when the content is blank and nothing is attached.
     */
    val hasInput: Boolean
        get() = (commentId != null || !content.isNullOrBlank() || attachments.isNotEmpty())
}
