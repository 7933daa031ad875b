package uk.co.valroro.lib.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import java.lang.reflect.Type
import java.util.Date

/**
 * Gson adapter for java.util.Date: ISO 8601 strings in both directions, as DateTimeInOut does for
 * Joda DateTime. A value that does not parse fails the parse.
 */
class DateTypeAdapter : JsonSerializer<Date?>, JsonDeserializer<Date?> {
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): Date = DateTime(json.asString).toDate()

  override fun serialize(
    date: Date?,
    type: Type?,
    context: JsonSerializationContext?
  ): JsonElement {
    return date?.let { JsonPrimitive(DateTime(it).toString()) } ?: JsonNull.INSTANCE
  }
}
