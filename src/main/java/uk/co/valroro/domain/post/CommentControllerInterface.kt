/*
 * Extends AddCommentsCommunicationApi with draft, reset, upload-state, current-post and widget
 * registration calls for a comment controller.
 */
package uk.co.valroro.domain.post

import uk.co.valroro.widgets.comment.CommentWidgetVM

interface CommentControllerInterface : AddCommentsCommunicationApi {

    fun updateDraft(adapterAssetId: String?, currentlyPickingAttachments: Boolean)

    fun reset()

    fun isUploading(): Boolean

    fun getCurrentPostId(): Long

    fun addWidget(commentWidgetVM: CommentWidgetVM)

    fun removeWidget(commentWidgetVM: CommentWidgetVM)

}
