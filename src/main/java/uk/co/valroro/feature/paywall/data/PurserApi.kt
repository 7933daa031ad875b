/*
 * Retrofit endpoint returning the owned products as an RxJava Single.
 */
package uk.co.valroro.feature.paywall.data

import io.reactivex.Single
import retrofit2.http.GET

interface PurserApi {
    @GET("/api/v1/purser/owned_products")
    fun ownedProducts(): Single<OwnedProductsDto>
}
