/*
 * Holds a String prefix helper and Gson JsonObject readers. Each reader goes through findElement
 * to take the value of the first key in the list that the object has, then converts it. When no
 * key is present, the reader returns null.
 */
package uk.co.valroro.feature.deeplink

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

/**
 * Leaves the string unchanged when the prefix is absent, e.g. "/a" gives "a" but "a" stays "a".
 */
fun String.removePrefix(prefix: String): String {
    var s = this
    if (this.startsWith(prefix)) {
        s = this.substring(prefix.length)
    }
    return s
}

fun JsonObject.getBoolean(keyList: Array<String>): Boolean? {
    // Gson's conversion throws, rather than returning null, when the found value is not a
    // boolean-compatible primitive.
    return findElement(keyList)?.asBoolean
}

// Returns the element of the first key in keyList that is present
fun JsonObject.findElement(keyList: Array<String>): JsonElement? {
    for (key in keyList) {
        if (this.has(key)) return this.get(key)
    }
    return null
}

fun JsonObject.getInt(keyList: Array<String>): Int? {
    return findElement(keyList)?.asInt
}

fun JsonObject.getString(keyList: Array<String>): String? {
    return findElement(keyList)?.asString
}

// Parses the string value of the first present key as a JSON object
fun JsonObject.getJsonObject(keyList: Array<String>): JsonObject? {
    return findElement(keyList)?.let {
        try {
            // The value must be a JSON string that holds serialized JSON, e.g. "{\"a\":1}". An
            // empty string gives null. Malformed text is printed and also gives null.
            it.asString?.let { data ->
                if (data.isNotEmpty()) {
                    JsonParser.parseString(data).asJsonObject
                } else {
                    null
                }
            }
        } catch (e: JsonSyntaxException) {
            println(e.message)
            null
        }
    }
}
