/*
 * Decides whether a throwable is worth reporting. It returns false for socket, I/O, interruption
 * and HTTP errors, and for billing errors where billing is unavailable or the user cancelled.
 */
package uk.co.valroro.application

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException

import java.io.IOException
import java.lang.reflect.UndeclaredThrowableException
import java.net.SocketException

import retrofit2.HttpException

import uk.co.valroro.lib.billingclient.BillingError

object ThrowableFilter : (Throwable) -> Boolean {
    /**
     * The three wrapper types are judged by their cause when one exists. An UndeliverableException
     * around an HttpException gives false, and one without a cause gives true.
     */
    override fun invoke(t: Throwable): Boolean =
        when (t) {
            is UndeliverableException -> t.cause?.isReportable() ?: t.isReportable()
            is OnErrorNotImplementedException -> t.cause?.isReportable() ?: t.isReportable()
            is UndeclaredThrowableException -> t.cause?.isReportable() ?: t.isReportable()
            else -> t.isReportable()
        }

    private fun Throwable.isReportable(): Boolean {
        return when (this) {
            is SocketException,
            is IOException,
            is InterruptedException,
            is HttpException -> false
            is BillingError -> when (code) {
                BillingError.Code.BILLING_UNAVAILABLE,
                BillingError.Code.USER_CANCELED -> false
                else -> true
            }
            else -> true
        }
    }
}
