package uk.co.valroro.feature.purchase.data.verify

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sends a store purchase to the backend for verification; success carries no body.
 */
internal interface PurchasesApi {
    @POST("/api/v1/purser/android_purchases")
    fun verify(@Body body: VerifyPurchaseDto): Completable
}
