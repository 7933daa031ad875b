/*
 * Immutable snapshot of a stream's status and identifiers, defaulting to OFF with every identifier
 * null.
 */
package uk.co.valroro.feature.livestream.data

data class LiveStreamState(
    val status: LiveStreamStatus = LiveStreamStatus.OFF,
    val groupKey: String? = null,
    val streamId: Long? = null,
    val streamUrl: String? = null,
    val eventId: String? = null,
)
