/*
 * Yields one payment lock, tagged by State as either already existing, with an isLocal flag, or
 * newly created.
 */
package uk.co.valroro.feature.purchase.domain

import io.reactivex.Single

interface CreatePaymentLock {

  operator fun invoke(): Single<State>

  sealed interface State {

    val lock: PaymentLock

    data class Existing(
      override val lock: PaymentLock,
      val isLocal: Boolean
    ) : State

    data class New(
      override val lock: PaymentLock,
    ) : State
  }
}
