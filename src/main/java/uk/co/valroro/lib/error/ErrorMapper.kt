/*
 * Turns a Throwable into a message for the user. IOException gives the network error string, and
 * Retrofit's HttpException gives the request URL and the exception message. Any other throwable
 * gives its own message and its cause's message joined by a newline.
 */
package uk.co.valroro.lib.error

import android.app.Application
import android.content.Context
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException
import uk.co.valroro.lib.resources.R as LibResources

class ErrorMapper(private val context: Context) {

  @Inject
  constructor(application: Application): this(context = application)

  val defaultMessage: CharSequence
    get() = context.getString(LibResources.string.error_network)

  fun getErrorMessage(throwable: Throwable): CharSequence  =
    when (throwable) {
      is IOException -> defaultMessage
      is HttpException -> "url=${throwable.response()?.raw()?.request?.url} message=${throwable.message}"
      else -> {
        // When both messages are null or blank, for example null and "", the joined text is blank
        // and the generic error string is used.
        listOfNotNull(throwable.message, throwable.cause?.message).joinToString(separator = "\n").ifBlank {
          context.getString(LibResources.string.error_generic)
        }
      }
    }
}
