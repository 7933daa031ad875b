/*
 * Builds DeepLinkArguments from any of the forms a link arrives in: a JSON payload, a raw link, a
 * message plus a path, a bare path, an Intent or a Bundle. Every entry point except fromDeepLink
 * first packs its input into a JSON root and then calls fromJson. That root holds the link object
 * under a DEEP_LINK_KEYS name. fromJson reads the object back, parses the path and derives the
 * type and parameters using the injected server URL.
 */
package uk.co.valroro.feature.deeplink

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import javax.inject.Inject
import uk.co.valroro.lib.network.ServerUrl

class DeepLinkArgumentsFactory @Inject constructor(@param:ServerUrl private val serverUrl: String) {
    fun fromJson(jsonRoot: JsonObject): DeepLinkArguments {
        val json = jsonRoot.getJsonObject(DEEP_LINK_KEYS)
        // path_v2 is tried first and path is read only when that gives null. A missing link object
        // leaves pathString null for DeepLinkPath.parse.
        val pathString = json?.let { json.getString(arrayOf(PATH_V2_KEY)) } ?: json?.let { json.getString(arrayOf(PATH_KEY)) }
        val path =
                DeepLinkPath.parse(
                    pathString,
                )
        val type = DeepLinkRequestType.fromPath(path, serverUrl)
        val params =
            DeepLinkParams.create(type, path)
        val id = json?.let { it.getString(arrayOf(PUSH_NOTIFICATION_ID_KEY)) }
        // The message is read from the root, not from the nested link object.
        val message = jsonRoot.getString(MESSAGE_KEYS)
        // shareable falls back to false when either the link object or its flag is absent.
        val shareable = json?.let { it.getBoolean(arrayOf(SHAREABLE_KEY)) } ?: false
        return DeepLinkArguments(path, type, params, id, message, shareable, jsonRoot)
    }

    fun fromDeepLink(deepLink: String): DeepLinkArguments {
        val jsonObject = JsonObject()
        // The link is stored under "dm" as a string holding a path_v2 object, but path, type and
        // params are parsed directly from deepLink without going through fromJson.
        jsonObject.add(DEEP_LINK_KEYS.first(), JsonPrimitive("""{"$PATH_V2_KEY": "$deepLink"}"""))
        val path = DeepLinkPath.parse(deepLink)
        val type = DeepLinkRequestType.fromPath(path, serverUrl)
        val params = DeepLinkParams.create(type, path)
        return DeepLinkArguments(path, type, params, null, null, false, jsonObject)
    }

    fun fromMessageAndPath(message: String?, path: String): DeepLinkArguments {
        val rootObj = JsonObject().apply { addProperty(MESSAGE_KEYS[0], message) }

        // The nested object is serialised before it is stored, so "dm" holds a string such as
        // {"path":"/posts/1"} rather than a JSON object.
        JsonObject().apply { addProperty(PATH_KEY, path) }.also { rootObj.addProperty(DEEP_LINK_KEYS[0], Gson().toJson(it)) }

        return rootObj.run { fromJson(this) }
    }

    fun fromPath(path: String?, shareable: Boolean = false): DeepLinkArguments {
        val json = JsonObject()
        JsonObject().apply {
            addProperty(PATH_KEY, path)
            add(SHAREABLE_KEY, JsonPrimitive(shareable))
        }.also { json.addProperty(DEEP_LINK_KEYS[0], it.toString()) }

        return json.run { fromJson(this) }
    }

    fun fromIntent(intent: Intent?, linkHost: String): DeepLinkArguments? {
        val path =
            if (intent?.data?.host == linkHost) {
                intent.data?.path ?: ""
            } else if (!intent?.data?.host.isNullOrEmpty() || !intent?.data?.path.isNullOrEmpty()) {
                "/${intent?.data?.host.orEmpty()}${intent?.data?.path.orEmpty()}"
            } else {
                ""
            }
        // A blank path returns null instead of arguments, so callers must handle the case where
        // there is no link.
        val valid = !path.isNullOrBlank()
        return if (valid) {
            return fromPath(path, shareable = false)
        } else {
            null
        }
    }

    fun fromBundle(bundle: Bundle): DeepLinkArguments {
        val jsonObject = JsonObject()
        // Only keys present in the bundle are copied, each one as a string. A payload with neither
        // link key therefore reaches fromJson with no link object.
        DEEP_LINK_KEYS.forEach {
            if (bundle.containsKey(it)) {
                jsonObject.addProperty(it, bundle.getString(it))
            }
        }
        MESSAGE_KEYS.forEach {
            if (bundle.containsKey(it)) {
                jsonObject.addProperty(it, bundle.getString(it))
            }
        }
        return fromJson(jsonObject)
    }

    companion object {
        /**
         * The builders write only index 0 of each array ("dm" and "message"), while fromBundle
         * copies every listed name.
         */
        val DEEP_LINK_KEYS = arrayOf("dm", "data")
        val MESSAGE_KEYS = arrayOf("message", "mp_message")
        const val PATH_KEY = "path"
        const val PATH_V2_KEY = "path_v2"
        const val PUSH_NOTIFICATION_ID_KEY = "push_notification_id"
        const val SHAREABLE_KEY = "shareable"
    }
}
