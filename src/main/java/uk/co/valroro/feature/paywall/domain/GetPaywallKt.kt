/*
 * Invokes the GetPaywall use case and, through RxBillingErrorExt's resume operator, falls back to
 * a default Paywall, with null texts and no plans, in place of the errors that operator handles.
 */
@file:JvmName("GetPaywallKt")

package uk.co.valroro.feature.paywall.domain

import io.reactivex.Single
import uk.co.valroro.lib.billingclient.RxBillingErrorExt

fun GetPaywall.mapBillingErrors(): Single<Paywall> =
    with(RxBillingErrorExt) { this@mapBillingErrors().resumeSingleOnBillingError { emptyPaywall() } }

private fun emptyPaywall(): Paywall = Paywall()
