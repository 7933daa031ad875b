/*
 * Carries deep link arguments inside an Intent as a JSON string extra. attachArguments writes the
 * arguments' root with Gson, and parseArguments reads it back through the injected factory.
 * consumeArguments parses the extra and then removes it, so consuming the same intent a second
 * time returns null.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.content.Intent

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory

class PushNotificationDeepLink @Inject constructor(private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory) {

    fun attachArguments(intent: Intent, arguments: DeepLinkArguments?): Intent {
        if (arguments != null) {
            // Null arguments leave the intent unchanged, and the same intent instance is returned
            // either way.
            intent.putExtra(extraKey, Gson().toJson(arguments.root))
        }
        return intent
    }

    fun consumeArguments(intent: Intent): DeepLinkArguments? {
        val arguments = parseArguments(intent)
        if (arguments != null) {
            // The extra is removed only when parsing produced arguments, so a malformed or
            // non-object payload stays on the intent.
            intent.removeExtra(extraKey)
        }
        return arguments
    }

    fun parseArguments(intent: Intent): DeepLinkArguments? {
        // A missing extra returns null without logging.
        val deepLinkArgumentsJson: String = intent.getStringExtra(extraKey) ?: return null

        return try {
            val jsonTree: JsonElement = JsonParser.parseString(deepLinkArgumentsJson)
            // A valid JSON array or primitive also yields null, without logging. Only malformed
            // text reaches the catch below.
            if (jsonTree is JsonObject) {
                deepLinkArgumentsFactory.fromJson(jsonTree)
            } else {
                null
            }
        } catch (exception: JsonParseException) {
            Timber.e(exception, "Failed to parse deep link $deepLinkArgumentsJson")
            null
        }
    }

    private companion object {
        // Intent extra holding the serialized deep link arguments
        const val extraKey = "PN"
    }
}
