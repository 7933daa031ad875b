/*
 * A use case that is itself a function: invoking it returns a Single emitting a Paywall.
 */
package uk.co.valroro.feature.paywall.domain

import io.reactivex.Single

interface GetPaywall : () -> Single<Paywall>
