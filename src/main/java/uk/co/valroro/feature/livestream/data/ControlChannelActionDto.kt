/*
 * Lists the control-channel actions, each with the wire string that the custom Gson adapter in
 * LiveStreamMessageParser matches on when reading and writes back out.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

enum class ControlChannelActionDto(val serialName: String) {
    @SerializedName("PreparingStream") PREPARING_STREAM("PreparingStream"),
    @SerializedName("BeginStream") BEGIN_STREAM("BeginStream"),
    @SerializedName("FinishedStream") FINISHED_STREAM("FinishedStream"),
    @SerializedName("Streaming") STREAMING("Streaming"),

    @SerializedName("EndStream") END_STREAM("EndStream"),
    @SerializedName("StreamViewers") STREAM_VIEWERS("StreamViewers"),
    @SerializedName("RestartedStream") RESTARTED_STREAM("RestartedStream"),

    /**
     * Has no annotation because it is never sent; the deserializer returns it for unknown or
     * non-primitive action values.
     */
    INVALID("invalid")
}
