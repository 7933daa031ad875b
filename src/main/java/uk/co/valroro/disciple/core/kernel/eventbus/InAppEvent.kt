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
}
