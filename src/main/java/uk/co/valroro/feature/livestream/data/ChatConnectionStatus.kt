/*
 * Chat connection states: reasons access is refused, progress, errors, stream end.
 */
package uk.co.valroro.feature.livestream.data

enum class ChatConnectionStatus {
    NOT_ALLOWED_FREE_USER,
    FULL,
    ALLOWED,
    CONNECTING,
    CONNECTION_ERROR,
    STREAM_FINISHED,
    NOT_ALLOWED_PRIVATE_GROUP
}
