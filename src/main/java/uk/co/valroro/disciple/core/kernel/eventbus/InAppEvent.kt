/*
 * A closed set of in-app events: new posts, member events with an optional user id, group
 * interactions, and comments created, updated or uploading.
 */
package uk.co.valroro.disciple.core.kernel.eventbus

sealed interface InAppEvent {
    data class NewPost(val postId: String) : InAppEvent
    data class MemberEvent(val type: MembersEventsType, val userId: String?) : InAppEvent
    data object GroupInteraction : InAppEvent

    /**
     * A comment just created on post postId. hasPendingUploads is true while its attachments still
     * have to be uploaded.
     */
    data class NewComment(val commentId: String, val postId: String, val comment: Any, val hasPendingUploads: Boolean) : InAppEvent
    data class UpdateComment(val commentId: String, val comment: Any) : InAppEvent
    data class CommentUploadProgress(val hasUploads: Boolean, val progress: Int) : InAppEvent
}
