/*
 * Opens a web address in an external app and reports the outcome as a NavResult instead of
 * throwing. openUrl first rejects blank input, then validates the text with OkHttp's parser, then
 * sends an ACTION_VIEW intent. Each failure maps to an Error that carries a string resource for
 * the caller to show.
 */
package uk.co.valroro.feature.deeplink

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrl
import uk.co.valroro.lib.resources.R as LibResources

@Singleton
class UrlNavAction @Inject constructor() {

    sealed interface NavResult {
        data object OK : NavResult
        sealed class Error(@StringRes val stringRes: Int) : NavResult {
            data object MissingUrl : Error(LibResources.string.u6)
            data object InvalidUrl : Error(LibResources.string.m4)
            data object NoBrowser : Error(LibResources.string.R6)
        }
    }

    /**
     * Opens a url in a external browser
     */
    fun openUrl(
        url: String?,
        activity: Activity,
    ): NavResult {

        // Check if url exists
        if (url.isNullOrBlank()) return NavResult.Error.MissingUrl

        // Try init url
        val httpUrl = try {
            url.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            return NavResult.Error.InvalidUrl
        }

        // Open url with browser
        val intent = Intent(Intent.ACTION_VIEW)
        // The URL is rebuilt from the parsed HttpUrl rather than the raw input, so the intent gets
        // OkHttp's normalized form.
        intent.data = Uri.parse(httpUrl.toString())
        return try {
            activity.startActivity(intent)
            NavResult.OK
        } catch (e: ActivityNotFoundException) {
            // This is reached when no installed activity can handle the VIEW intent.
            NavResult.Error.NoBrowser
        }
    }
}
