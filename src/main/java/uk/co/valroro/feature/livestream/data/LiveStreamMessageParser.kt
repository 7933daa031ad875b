/*
 * Turns raw JSON control-channel messages into ControlChannelDto using one Gson instance per
 * parser, set up with snake_case naming and a custom adapter for the action enum. parse catches
 * any exception, logs it and returns null, so callers must handle null. An unknown action string
 * does not fail parsing; it becomes INVALID instead.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dagger.Reusable
import java.lang.reflect.Type
import javax.inject.Inject
import timber.log.Timber

@Reusable
class LiveStreamMessageParser @Inject constructor() {
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(
            ControlChannelActionDto::class.java,
            ControlChannelActionDtoSerializer()
        )
        .create()

    fun parse(rawJson: JsonElement): ControlChannelDto? =
        try {
            gson.fromJson(rawJson, ControlChannelDto::class.java)
        } catch (e: Exception) {
            Timber.e(e, "Can not parse the message from Pub Nub")
            null
        }

    class ControlChannelActionDtoSerializer : JsonSerializer<ControlChannelActionDto>,
        JsonDeserializer<ControlChannelActionDto> {

        /**
         * Does a linear, case-sensitive scan over all values, so "streaming" gives null and then
         * INVALID.
         */
        private fun findBySerialName(serialName: String): ControlChannelActionDto? =
            ControlChannelActionDto.values().firstOrNull { it.serialName == serialName }

        // Anything that is not a known primitive value maps to INVALID
        override fun deserialize(
            el: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?,
        ): ControlChannelActionDto =
            el?.let { json ->
                (json as? JsonPrimitive)?.let { primitive -> findBySerialName(primitive.asString) }
            } ?: ControlChannelActionDto.INVALID

        /**
         * Writes the action's serial name as a JSON string, which is the inverse of deserialize.
         */
        override fun serialize(
            action: ControlChannelActionDto?,
            type: Type?,
            context: JsonSerializationContext?,
        ): JsonElement = JsonPrimitive(action?.serialName ?: "")
    }
}
