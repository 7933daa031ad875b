/*
 * A closed set of in-app events: new posts, member events with an optional user id, group
 * interactions and edited comments.
 */
package uk.co.valroro.disciple.core.kernel.eventbus

sealed interface InAppEvent {
    data class NewPost(val postId: String, val groupKey: String? = null) : InAppEvent
    data class MemberEvent(val type: MembersEventsType, val userId: String?) : InAppEvent
    data object GroupInteraction : InAppEvent
    data class UpdateComment(val commentId: String, val comment: Any) : InAppEvent

    /**
     * A comment was posted on postId. hasPendingUploads is true while its media still uploads.
     */
    class NewComment(
        private val commentId: String,
        private val postId: String,
        private val comment: Any,
        private val hasPendingUploads: Boolean
    ) : InAppEvent {
        fun getCommentId(): String = commentId
        fun getPostId(): String = postId
        fun getComment(): Any = comment
        fun hasPendingUploads(): Boolean = hasPendingUploads
    }

    /**
     * Upload progress of the comment being posted, from 0 to 100.
     */
    data class CommentUploadProgress(val isUploading: Boolean, val progress: Int) : InAppEvent
}
