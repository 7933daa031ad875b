/*
 * Contract that removes the payment lock, reporting only completion or error.
 */
package uk.co.valroro.feature.purchase.domain

import io.reactivex.Completable

interface RemovePaymentLock {

  operator fun invoke(): Completable
}
