/*
 * Ties the lifetime of a BillingClientRx to a single Rx stream by closing the client when that
 * stream succeeds, completes, fails or is disposed.
 */
package uk.co.valroro.lib.billingclient

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

object BillingClientRxExt {

    /**
     * The close calls hang only on terminal and dispose events, so a stream that is never
     * subscribed leaves the client open.
     */
    fun Completable.ensureClosedCompletable(client: BillingClientRx): Completable = this
            .doOnDispose { client.close() }
            .doOnComplete { client.close() }
            .doOnError { client.close() }

    fun <T> Observable<T>.ensureClosedObservable(client: BillingClientRx): Observable<T> = this
            .doOnDispose { client.close() }
            .doOnComplete { client.close() }
            .doOnError { client.close() }

    /**
     * A Single has no completion event, so success stands in for it.
     */
    fun <T> Single<T>.ensureClosedSingle(client: BillingClientRx): Single<T> = this
            .doOnDispose { client.close() }
            .doOnSuccess { client.close() }
            .doOnError { client.close() }
}
