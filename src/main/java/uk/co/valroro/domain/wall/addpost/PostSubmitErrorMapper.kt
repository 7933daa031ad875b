/*
 * Turns a post-submit failure into a user-facing message, picking a specific string when an HTTP
 * error reports a schedule problem.
 */
package uk.co.valroro.domain.wall.addpost

import android.app.Application
import javax.inject.Inject
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.resources.R

class PostSubmitErrorMapper @Inject constructor(private val application: Application) {

    fun map(error: Throwable): String = when (error) {
        is HttpException -> {
            // Reads the parsed "schedule" error; any other or missing value falls back to the HTTP
            // status message plus a generic string.
            when (BasicError.parseErrors(error)["schedule"]) {
                "invalid" -> application.getString(R.string.I5)
                "not_permitted" -> application.getString(R.string.H5)
                else -> "${error.message()} ${application.getString(R.string.U6)}"
            }
        }
        else -> "${error.message} ${application.getString(R.string.a1)}"
    }
}
