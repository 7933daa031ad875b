/*
 * Finds where a URL redirects by sending one HEAD request that carries the stored secret headers
 * and then reading the Location header. resolveRedirectAsync runs the lookup on the io scheduler
 * and emits the result as a string, while followRedirect makes the request itself. Malformed URL,
 * I/O and URI syntax errors all return the original URL.
 */
package uk.co.valroro.lib.network

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.lib.auth.LoginDataVault
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import javax.inject.Inject

class RedirectHeadRequest @Inject constructor(
    private val loginDataVault: LoginDataVault,
) {
    fun resolveRedirectAsync(original: String): Single<String> {
        // fromCallable defers the work, so no request is sent until the Single is subscribed.
        return Single.fromCallable { resolveRedirect(this, original) }.subscribeOn(Schedulers.io())
    }

    fun followRedirect(original: URI): URI {
        var connection: HttpURLConnection? = null
        try {
            val originalURLConnection = original.toURL().openConnection()

            connection = (originalURLConnection as HttpURLConnection)

            val secretData = loginDataVault.token
            if (secretData != null) {
                connection.setRequestProperty("X-Secret-Id", secretData.secretId)
                connection.setRequestProperty("X-Secret", secretData.secret)
            }

            // Automatic redirects are off so that the 301 or 302 response itself can be read. Only
            // one hop is resolved, and any other code, such as 307, returns the original.
            connection.instanceFollowRedirects = false
            connection.requestMethod = "HEAD"
            connection.connect()
            val responseCode = connection.responseCode
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                var location =
                    connection.getHeaderField("Location")!!

                // strip the header name in case it is included in the value
                location = location.replace("Location: ", "")
                Timber.d(location)
                return original.resolve(URI(location))
            } else {
                return original
            }
        } catch (e: MalformedURLException) {
            Timber.d(e.message)
        } catch (e: IOException) {
            Timber.d(e.message)
        } catch (e: URISyntaxException) {
            Timber.d(e.message)
        } finally {
            // disconnect runs on every path, including the returns inside try.
            connection?.disconnect()
        }
        return original
    }

    private fun resolveRedirect(redirectHeadRequest: RedirectHeadRequest, original: String): String {
        return resolveRedirectUrl(redirectHeadRequest, original)
    }

    private fun resolveRedirectUrl(redirectHeadRequest: RedirectHeadRequest, original: String): String {
        // URI.create throws IllegalArgumentException on a bad string. That exception is not caught
        // here and reaches the Single as an error.
        val originalUri = java.net.URI.create(original)
        val followRedirect = redirectHeadRequest.followRedirect(originalUri)
        return followRedirect.toString()
    }
}
