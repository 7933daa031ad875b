/*
 * Builds a ChatMessage from a DTO, keyed by the author's display name, with the send time as epoch
 * milliseconds.
 */
package uk.co.valroro.feature.livestream.data

import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import javax.inject.Inject
import timber.log.Timber

class ChatMessageConverter @Inject constructor() {

    fun toChatMessage(entry: ChatMessageDto): ChatMessage? {
        val author = entry.author?.displayName
        val content = entry.content ?: ""
        // An unparseable sentAt is logged and replaced by the current time, and so is a null one,
        // so the time is never null.
        val sentAt = try {
            entry.sentAt?.let {
                ZonedDateTime.parse(it)
            }
        } catch (e: DateTimeParseException) {
            Timber.e(e, "Failed to parse date time: $entry")
            ZonedDateTime.now()
        } ?: ZonedDateTime.now()

        // Returns null when the author or its displayName is missing; a null content becomes an
        // empty string.
        return author?.let { ChatMessage(it, content, sentAt.toInstant().toEpochMilli()) }
    }
}
