/*
 * Result of one conversations page: the mapped conversations plus the next-page value, which is
 * null when no meta was sent.
 */
package uk.co.valroro.feature.message.data

data class ConversationsWithMeta constructor(
    val conversations: List<Conversation>,
    val nextPage: String?
)
