/*
 * Retrofit endpoints for the payment ticket lock: create one from device data, fetch the current
 * one, and post its completion, all as RxJava types.
 */
package uk.co.valroro.feature.purchase.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface PaywallLockApi {

    @POST("/api/v3/payment_ticket")
    fun createPaymentLock(@Body ticketData: PaymentTicketDataDto): Single<PaymentTicketResponseDto>

    @GET("/api/v3/payment_ticket")
    fun getPaymentLock(): Single<PaymentTicketResponseDto>

    @POST("/api/v3/payment_ticket/complete")
    fun removePaymentLock(): Completable
}
