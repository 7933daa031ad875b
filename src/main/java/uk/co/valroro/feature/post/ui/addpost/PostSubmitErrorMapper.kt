/*
 * Picks the message by error type from the application's string resources; HTTP errors are first
 * checked for a schedule field error.
 */
package uk.co.valroro.feature.post.ui.addpost

import android.app.Application
import javax.inject.Inject
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.resources.R

/**
 * Turns a failed post submit into the message shown to the user.
 */
class PostSubmitErrorMapper @Inject constructor(private val application: Application) {

    fun map(error: Throwable): String = when (error) {
        is HttpException -> {
            // parseErrors maps fields to codes; a schedule code of invalid or not_permitted gets
            // its own message, and any other code gets the HTTP status message followed by the
            // generic failure text.
            when (BasicError.parseErrors(error)["schedule"]) {
                "invalid" -> application.getString(R.string.post_schedule_invalid)
                "not_permitted" -> application.getString(R.string.post_schedule_not_permitted)
                else -> "${error.message()} ${application.getString(R.string.post_submit_failed)}"
            }
        }
        else -> "${error.message} ${application.getString(R.string.post_submit_failed)}"
    }
}
