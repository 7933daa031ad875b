/*
 * Reports RxJava errors that ThrowableFilter accepts, unwrapping an UndeliverableException to its
 * cause when it has one.
 */
package uk.co.valroro.application

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

import timber.log.Timber

class RxErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (ThrowableFilter.invoke(throwable)) {
            val cause = throwable.cause
            // An UndeliverableException around an IllegalStateException reports the
            // IllegalStateException; without a cause, the wrapper itself is reported.
            if (throwable is UndeliverableException) {
                if (cause == null) {
                    reportError(throwable)
                } else {
                    reportError(cause)
                }
            } else {
                reportError(throwable)
            }
        }
    }

    companion object {
        /**
         * Passes the error to the current thread's uncaught-exception handler, if one is set, then
         * logs it through Timber.
         */
        fun reportError(throwable: Throwable) {
            val uncaughtExceptionThread = Thread.currentThread()
            uncaughtExceptionThread.uncaughtExceptionHandler?.uncaughtException(uncaughtExceptionThread, throwable)
            Timber.e(throwable, "Captured error in the global error handler")
        }
    }
}
