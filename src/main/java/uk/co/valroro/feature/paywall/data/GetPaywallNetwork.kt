/*
 * Builds a Paywall by pairing the paywall from PaywallApi with the first Startup value. It then
 * queries the billing client for details of the subscription products named in that paywall and
 * after that for existing subscription purchases, and PaywallMapper combines all four results.
 * Each invoke creates its own BillingClientRx and closes it on success, error or disposal. Billing
 * errors for unavailable billing, an unsupported feature or an unavailable service become empty
 * lists, so the paywall can still be built; other errors are logged and fail the Single.
 */
package uk.co.valroro.feature.paywall.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import retrofit2.Retrofit
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingError

class GetPaywallNetwork @Inject constructor(
    retrofit: Retrofit,
    private val billingClientFactory: BillingClientRx.Factory,
    private val paywallMapper: PaywallMapper,
    private val observeStartup: ObserveStartup
) : GetPaywall {

    /**
     * Created once per instance, with Retrofit building the implementation from the PaywallApi
     * interface.
     */
    private val api: PaywallApi = retrofit.create(PaywallApi::class.java)

    override fun invoke(): Single<Paywall> {
        // A new client is created on every call, and it must be closed on every terminal path,
        // which is why there are three close hooks below.
        val rx = billingClientFactory.create()
        // take(1).firstOrError turns the stream into a Single of the first Startup, and it errors
        // if the stream completes without emitting.
        val startup = observeStartup().take(1).firstOrError()

        // zip fails if either source fails, and product details are queried only after both values
        // arrive.
        return Single.zip(api.getPaywall(), startup, BiFunction { pw, s -> Pair(pw, s) })
                .flatMap { queryProductsForPair(rx, it) }

                .doOnDispose { rx.close() }
                .doOnSuccess { rx.close() }
                .doOnError { rx.close() }
    }

    private fun queryProductsForPair(
        rx: BillingClientRx,
        pair: Pair<PaywallDto, Startup>
    ): Single<Paywall> {
        val (paywallDto, startup) = pair
        return queryProductDetails(rx, paywallDto.getAndroidSubscriptionNames())
                .flatMap { productList ->
                    queryPurchasesThenMap(rx, paywallDto, productList, startup)
                }
    }

    private fun queryProductDetails(
        rx: BillingClientRx,
        ids: List<String>
    ): Single<List<ProductDetails>> {
        // With no product ids, the billing call is skipped and the chain continues with an empty
        // list.
        if (ids.isEmpty()) {
            return Single.just(emptyList())
        }
        val products = ids.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        return rx.queryProductDetails(params).withEmptyFallback()
    }

    private fun queryPurchases(rx: BillingClientRx): Single<List<Purchase>> {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        return rx.queryPurchases(params).withEmptyFallback()
    }

    /**
     * Every error is logged first, then handleBillingError either replaces it with an empty list
     * or raises it again.
     */
    private fun <T> Single<List<T>>.withEmptyFallback() = this
        .doOnError(::logError)
        .onErrorResumeNext { error: Throwable -> handleBillingError<T>(error) }

    private fun queryPurchasesThenMap(
        rx: BillingClientRx,
        paywallDto: PaywallDto,
        productList: List<ProductDetails>,
        startup: Startup
    ) = queryPurchases(rx)
        .map { buildPaywall(paywallDto, productList, startup, it) }

    private fun buildPaywall(
        paywallDto: PaywallDto,
        productList: List<ProductDetails>,
        startup: Startup,
        purchaseList: List<Purchase>
    ) = paywallMapper.toPaywall(paywallDto, productList, startup, purchaseList)

    private fun logError(error: Throwable) {
        Timber.e(error)
    }

    private fun <T> handleBillingError(error: Throwable): Single<List<T>> =
        when (error) {
            is BillingError ->
                when (error.code) {
                    // These three codes give an empty list; any other BillingError code, and any
                    // non-billing error, still fails the Single.
                    BillingError.Code.BILLING_UNAVAILABLE,
                    BillingError.Code.FEATURE_NOT_SUPPORTED,
                    BillingError.Code.SERVICE_UNAVAILABLE ->
                        Single.just(emptyList())

                    else -> Single.error(error)
                }
            else -> Single.error(error)
        }
}
