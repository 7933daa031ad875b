/*
 * Converts Joda DateTime values to and from JSON strings for Gson, and NetworkModule registers it
 * for DateTime on the shared builder.
 */
package uk.co.valroro.lib.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber
import java.lang.reflect.Type
import java.util.TimeZone

/**
 * Gson adapter for Joda DateTime: values are serialized with 'toString' and parsed back from the string
 * in the device's default time zone.
 *
 */
object DateTimeInOut : JsonSerializer<DateTime?>, JsonDeserializer<DateTime?> {
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): DateTime {
    return try {
      // The zone is read from the device default on every call, so a change to the default zone
      // affects later parses.
      val zone = DateTimeZone.forID(TimeZone.getDefault().id)
      json.asString.let {
        // The string is parsed as an ISO date-time, and the resulting DateTime carries the device
        // zone.
        DateTime(
          it,
          zone
        )
      }
    } catch (e: java.lang.IllegalStateException) {
      // Both catch blocks log and then rethrow as JsonParseException, so Gson reports a parse
      // failure; a malformed date string raises IllegalArgumentException from the DateTime
      // constructor.
      Timber.e("Failed to deserialize in DateTimeInOut", e)
      throw JsonParseException(e)
    } catch (e: java.lang.IllegalArgumentException) {
      Timber.e("Failed to deserialize in DateTimeInOut", e)
      throw JsonParseException(e)
    }
  }

  override fun serialize(
    date: DateTime?,
    type: Type?,
    context: JsonSerializationContext?
  ): JsonElement {
    // A null date maps to JsonNull. toString gives ISO 8601 with an offset, such as
    // 2020-01-02T03:04:05.000+01:00, which deserialize can read back.
    return date?.let { JsonPrimitive(it.toString()) } ?: JsonNull.INSTANCE
  }
}
