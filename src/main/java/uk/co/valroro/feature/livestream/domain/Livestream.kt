/*
 * Models a stream by id; the Agora variant adds application id, channel name, token and uid.
 */
package uk.co.valroro.feature.livestream.domain

sealed class Livestream(open val streamId: Long) {
    data class Agora(
        override val streamId: Long,
        val applicationId: String,
        val channelName: String,
        val token: String,
        val uid: Int
    ) : Livestream(streamId)
}
