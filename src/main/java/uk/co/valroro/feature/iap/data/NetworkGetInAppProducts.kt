/*
 * Loads the in-app products for a product name in two steps. First it fetches from the backend the
 * product ids and their consumable flags. Then it asks the billing client for the store details of
 * those ids and merges both into InAppProduct values. Each call creates its own billing client and
 * closes it when the Single succeeds, fails or is disposed. The nested Dagger module binds this
 * class as the GetInAppProducts implementation.
 */
package uk.co.valroro.feature.iap.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.gson.annotations.SerializedName
import dagger.Binds
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import timber.log.Timber
import uk.co.valroro.feature.iap.domain.GetInAppProducts
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.lib.billingclient.BillingClientRx

class NetworkGetInAppProducts @Inject constructor(
    private val retrofit: Retrofit,
    private val billingClientFactory: BillingClientRx.Factory
) : GetInAppProducts {

    override fun invoke(productName: String): Single<List<InAppProduct>> {
        // The same client is used by the flatMap step and closed by all three terminal hooks, so
        // it is released however the chain ends.
        val client = billingClientFactory.create()
        // The backend request is subscribed on the io scheduler.
        return retrofit.create(Api::class.java).getAndroidProducts(productName)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { logProductLoading(productName, it) }
            .flatMap { queryProductDetails(productName, client, it) }
            .doOnDispose { client.close() }
            .doOnSuccess { client.close() }
            .doOnError { client.close() }
    }

    private fun logProductLoading(param: String, disposable: Disposable) {
        Timber.d("Loading product $param")
    }

    /**
     * Turns the response into a map of product id to consumable flag and queries all of its ids as
     * INAPP products in one billing request. The map is kept as the receiver, so each returned
     * detail can look up its flag.
     */
    private fun queryProductDetails(
        param: String,
        client: BillingClientRx,
        response: Api.AndroidProductsDto
    ): Single<List<InAppProduct>> = with(response.toProductMap()) {
        // With no ids the billing client is not called, and an empty list is emitted.
        if (keys.isEmpty()) {
            Timber.d("Received empty list of productIds for $param")
            Single.just(emptyList())
        } else {
            client.queryProductDetails(
                QueryProductDetailsParams.newBuilder().setProductList(
                    keys.map { productId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    }
                ).build()
            ).map { productDetails -> toInAppProducts(this, productDetails) }
        }
    }

    /**
     * Follows the order of the store's result and includes only products the store returned. An id
     * missing from the map counts as not consumable, and a product with no one-time offer gets a
     * null price.
     */
    private fun toInAppProducts(productsMap: Map<String, Boolean>, productList: List<ProductDetails>): List<InAppProduct> =
        productList.map { item ->
            InAppProduct(
                item.productId,
                item.title,
                item.description,
                item.oneTimePurchaseOfferDetails?.formattedPrice,
                productsMap[item.productId] ?: false
            )
        }

    interface Api {
        /**
         * Getting product details for in-app product
         *
         * @param productName `String`
         * @return `Single<AndroidProductsDto>`
         */
        @GET("/api/v1/purser/products/{product_name}/android_products")
        fun getAndroidProducts(@Path("product_name") productName: String): Single<AndroidProductsDto>

        /**
         * Product details for in-app product
         *
         * @property androidProducts `List<Item>?`
         * @property name `String?`
         */
        data class AndroidProductsDto(
            @SerializedName("android_products")
            val androidProducts: List<Item>? = null,
            @SerializedName("name")
            val name: String? = null
        ) {
            /**
             * Mapping products as a map of productId to consumable flag
             *
             * @return `Map<String, Boolean>`
             */
            fun toProductMap(): Map<String, Boolean> =
                androidProducts.orEmpty().filterNotNull().mapNotNull { item ->
                    val productId = item.productId
                    // A missing consumable field counts as false, and items without a product id
                    // are dropped. A repeated id keeps its last flag: for example, [a:true,
                    // null:false, a:missing] gives {a=false}.
                    val consumableFlag = item.consumable ?: false
                    productId?.let { it to consumableFlag }
                }.toMap()

            data class Item(
                @SerializedName("product_id")
                val productId: String? = null,
                @SerializedName("consumable")
                val consumable: Boolean? = null
            )
        }
    }

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {

        @Binds
        @Reusable
        abstract fun bindGetInAppProducts(instance: NetworkGetInAppProducts): GetInAppProducts
    }
}
