/*
 * A broadcast is identified by its stream id. The Agora case holds the connection details and
 * keeps its screen-sharing uid private.
 */
package uk.co.valroro.feature.livestream.domain

sealed class Broadcast(open val streamId: Long) {

    data class Agora(
        override val streamId: Long,
        val applicationId: String,
        val channelName: String,
        val token: String,
        val creatorUid: Int,
        val viewerUid: Int,
        private val screenSharingUid: Int
    ) : Broadcast(streamId) {

        /**
         * Callers can test whether a uid is the screen-share feed without reading the stored uid.
         */
        fun hasScreenSharingUid(
            screenSharingUidToTest: Int
        ): Boolean {
            return screenSharingUid == screenSharingUidToTest
        }
    }
}
