/*
 * Turns any failure from billing, networking or HTTP calls into text for the user, falling back to
 * a generic message.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Application
import dagger.Reusable
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import retrofit2.HttpException
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.billingclient.BillingErrorMapper
import uk.co.valroro.lib.resources.R as LibResources

@Reusable
class PaywallErrorMapper @Inject constructor(
    private val application: Application,
) {
    /**
     * SocketTimeoutException is an IOException, so it must be matched first or timeouts would show
     * the no-internet text; an HTTP 503 gives the server-code message with 503 filled in, and any
     * branch yielding null falls back to the generic message.
     */
    fun getErrorMessage(throwable: Throwable): CharSequence = when (throwable) {
        is BillingError -> with(BillingErrorMapper) { throwable.getErrorMessage(application) }
        is SocketTimeoutException -> application.getString(LibResources.string.error_timeout)
        is HttpException -> application.getString(LibResources.string.error_server_code, throwable.code())
        is IOException -> application.getNoInternetText()
        else -> null
    } ?: application.getString(LibResources.string.error_generic)
}
