package uk.co.valroro.lib.billingclient

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Extension functions that provide recovery behavior for [Completable] and [Single]
 */
object RxBillingErrorExt {

    /**
     * Only these four codes are swallowed. Any other BillingError, and any other throwable, still
     * reaches the subscriber.
     */
    private val suppressibleErrorCodes =
        setOf(
            BillingError.Code.BILLING_UNAVAILABLE,
            BillingError.Code.DEVELOPER_ERROR,
            BillingError.Code.FEATURE_NOT_SUPPORTED,
            BillingError.Code.SERVICE_UNAVAILABLE
        )

    /**
     * Suppresses a billing error for a [Completable]
     */
    fun Completable.resumeOnBillingError(): Completable {
        return this.onErrorResumeNext { error ->
            if (error is BillingError && error.code in suppressibleErrorCodes) {
                // A suppressed error completes normally, so downstream cannot tell it apart from
                // success.
                Completable.complete()
            } else {
                Completable.error(error)
            }
        }
    }

    /**
     * Suppresses a billing error for a [Single]
     *
     * @see [defaultValue] will be emitted by the returned [Single] when there is a suppressible
     * [BillingError]
     */
    fun <T> Single<T>.resumeSingleOnBillingError(defaultValue: () -> T): Single<T> {
        return this.onErrorResumeNext(Function<Throwable, Single<T>> { error ->
            if (error is BillingError && error.code in suppressibleErrorCodes) {
                // defaultValue runs only when a suppressible error occurs, never on success.
                Single.just(defaultValue())
            } else {
                Single.error(error)
            }
        })
    }
}
