package uk.co.valroro.feature.paywall.data

import io.reactivex.Single
import retrofit2.http.GET

/**
 * Returns the paywall with its plans, as one result or one error.
 */
interface PaywallApi {
    @GET("/api/v1/paywall")
    fun getPaywall(): Single<PaywallDto>
}
