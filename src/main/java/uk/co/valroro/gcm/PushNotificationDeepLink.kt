/*
 * Carries deep-link arguments through an Intent as one JSON string extra under
 * NOTIFICATION_DATA_KEY. putArguments serializes the arguments' root with Gson, and getArguments
 * parses the extra back through DeepLinkArgumentsFactory. getArguments returns null when the extra
 * is absent, is not a JSON object or is malformed. takeArguments also removes the extra after a
 * non-null read, so reading that intent again yields null.
 */
package uk.co.valroro.gcm

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import timber.log.Timber
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory

class PushNotificationDeepLink(private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory) {
    fun putArguments(intent: Intent, arguments: DeepLinkArguments?): Intent {
        if (arguments != null) {
            intent.putExtra(NOTIFICATION_DATA_KEY, Gson().toJson(arguments.root))
        }
        return intent
    }

    fun takeArguments(intent: Intent): DeepLinkArguments? {
        return getArguments(intent)?.also {
            intent.removeExtra(NOTIFICATION_DATA_KEY)
        }
    }

    fun getArguments(intent: Intent): DeepLinkArguments? =
        intent.getStringExtra(NOTIFICATION_DATA_KEY)?.let {
            // This return exits getArguments directly from inside the let.
            return try {
                JsonParser.parseString(it).let { json ->
                    when (json) {
                        is JsonObject -> deepLinkArgumentsFactory.fromJson(json)
                        else -> null
                    }
                }
            } catch (e: JsonParseException) {
                Timber.e(e, "Failed to parse deep link $it")
                null
            }
        }

    companion object {
        const val NOTIFICATION_DATA_KEY: String = "PN"
    }
}
