/*
 * Fetches the current payment lock, if any, as a Maybe that may complete empty.
 */
package uk.co.valroro.feature.purchase.domain

import io.reactivex.Maybe

interface GetPaymentLock {

  operator fun invoke(): Maybe<PaymentLock>
}
