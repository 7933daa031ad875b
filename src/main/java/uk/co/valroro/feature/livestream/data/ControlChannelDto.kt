/*
 * Models one control-channel message, with every field nullable and defaulting to null so that
 * keys missing from the JSON stay null. The companion builds outgoing messages for each stream
 * phase. Each builder sets the action, copies the group and stream ids, and converts the event id
 * from text to Long. viewers_count and type are left null.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

data class ControlChannelDto(
    @SerializedName("action") val action: ControlChannelActionDto? = null,
    @SerializedName("viewers_count") val viewers_count: Int? = null,
    @SerializedName("group_id") val groupId: String? = null,
    @SerializedName("stream_id") val streamId: Long? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("event_id") val eventId: Long? = null
) {
    companion object {
        /**
         * eventId?.toLong() throws NumberFormatException on non-numeric text such as "12a"; a null
         * event id stays null.
         */
        fun beginStream(groupId: String?, streamId: Long?, eventId: String?): ControlChannelDto =
            ControlChannelDto(
                action = ControlChannelActionDto.BEGIN_STREAM,
                groupId = groupId,
                streamId = streamId,
                eventId = eventId?.toLong()
            )

        /**
         * Differs from beginStream only in the action. All five builders share this body, so a new
         * field must be added to each of them.
         */
        fun endStream(groupId: String?, streamId: Long?, eventId: String?): ControlChannelDto =
            ControlChannelDto(
                action = ControlChannelActionDto.END_STREAM,
                groupId = groupId,
                streamId = streamId,
                eventId = eventId?.toLong()
            )

        fun finishedStream(groupId: String?, streamId: Long?, eventId: String?): ControlChannelDto =
            ControlChannelDto(
                action = ControlChannelActionDto.FINISHED_STREAM,
                groupId = groupId,
                streamId = streamId,
                eventId = eventId?.toLong()
            )

        fun preparingStream(groupId: String?, streamId: Long?, eventId: String?): ControlChannelDto =
            ControlChannelDto(
                action = ControlChannelActionDto.PREPARING_STREAM,
                groupId = groupId,
                streamId = streamId,
                eventId = eventId?.toLong()
            )

        fun streaming(groupId: String?, streamId: Long?, eventId: String?): ControlChannelDto =
            ControlChannelDto(
                action = ControlChannelActionDto.STREAMING,
                groupId = groupId,
                streamId = streamId,
                eventId = eventId?.toLong()
            )
    }
}
