/*
 * Restores owned subscriptions, invoked like a function, as a Completable that completes or
 * errors.
 */
package uk.co.valroro.feature.paywall.domain

import io.reactivex.Completable

interface RestoreOwnedSubscriptions {
    operator fun invoke(): Completable
}
