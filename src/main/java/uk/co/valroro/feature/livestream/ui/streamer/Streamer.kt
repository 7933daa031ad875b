/*
 * Describes a streaming backend that takes its own options type: callers set options, start and
 * stop the stream, switch the microphone and camera, and observe the viewer count, streaming state
 * and live state as LiveData.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import androidx.lifecycle.LiveData

interface Streamer<O: Streamer.Options> {
    interface Options {
        /**
         * The options for one stream, with fields kept private and read only through the getters
         * below.
         */
        data class Agora(
            private val streamId: Long,
            private val appId: String,
            private val token: String,
            private val channelName: String,
            private val uid: Int
        ): Options {
            fun getAppIdValue(): String = appId
            fun getTokenValue(): String = token
            fun getChannelNameValue(): String = channelName
            fun getUidValue(): Int = uid
            fun getStreamIdValue(): Long = streamId
        }
    }

    fun setMicrophoneEnabled(enable: Boolean)
    fun setCameraStreamingEnabled(enable: Boolean)
    fun setOptions(options: O)
    val viewerCount: LiveData<Int>
    val isStreaming: LiveData<Boolean>
    fun start()
    fun stop()
    val isLive: LiveData<Boolean>
}
