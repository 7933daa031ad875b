/*
 * Turns a finished billing purchase into a purchase event sent through AppEvents: a Bundle of
 * string parameters about the product and purchase, plus an amount in micros and a currency.
 * One-time purchases take the price from the product's one-time offer and are skipped when that
 * offer is missing. Subscriptions take the price from the Plan and add renewal, period and
 * free-trial parameters from the offer whose token matches plan.offerToken. addPurchaseParams
 * always writes product type "inapp", so each caller writes its own type after it.
 */
package uk.co.valroro.feature.purchase.data

import android.os.Bundle
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.appevents.AppEvents

open class LogPurchase @Inject constructor(
    private val appEvents: AppEvents
) {

    /**
     * Nothing is logged when the product has no one-time offer details, such as a subscription
     * product.
     */
    open fun logOneTimePurchase(product: ProductDetails, purchase: Purchase) {
        product.oneTimePurchaseOfferDetails?.let {
            val purchaseParams = Bundle(1)
            addPurchaseParams(purchaseParams, product, purchase)

            purchaseParams.putCharSequence("fb_iap_product_type", "inapp")
            appEvents.logPurchase(
                purchaseAmount = it.priceAmountMicros,
                currency = it.priceCurrencyCode,
                parameters = purchaseParams
            )
        }
    }

    open fun logSubscriptionPurchase(plan: Paywall.Plan, product: ProductDetails, purchase: Purchase) {
        val purchaseParams = Bundle(1)
        addPurchaseParams(purchaseParams, product, purchase)
        // Written after addPurchaseParams, so "subs" replaces the "inapp" it set.
        purchaseParams.putCharSequence("fb_iap_product_type", "subs")
        purchaseParams.putCharSequence("fb_iap_subs_auto_renewing", purchase.isAutoRenewing.toString())

        purchaseParams.putCharSequence("fb_iap_subs_period", plan.subscriptionPeriod.toString())

        // The first pricing phase priced at 0 micros is taken as the free trial. For example,
        // phases [0 for P1W, 4990000 for P1M] give trial period "P1W" and intro amount "0". The
        // intro amount is therefore always "0" here. With no matching offer or no free phase, none
        // of the three trial keys are added.
        findOfferDetails(product, plan)?.also { offerDetails ->
            offerDetails.pricingPhases.pricingPhaseList
                .find { pricingPhase -> pricingPhase.priceAmountMicros == 0L }
                ?.also { pricingPhase ->
                    purchaseParams.putCharSequence("fb_free_trial_period", pricingPhase.billingPeriod)
                    purchaseParams.putCharSequence("fb_intro_price_amount_micros", pricingPhase.priceAmountMicros.toString())
                    purchaseParams.putCharSequence("fb_intro_price_cycles", pricingPhase.billingCycleCount.toString())

                }
        }

        // Amount and currency come from the plan, not from the offer's pricing phases.
        appEvents.logPurchase(
            purchaseAmount = plan.priceAmountMicros,
            currency = plan.currencyCode,
            parameters = purchaseParams
        )
    }

    /**
     * Returns the first offer whose offerToken equals the plan's. It returns null when the product
     * has no subscription offers or none match.
     */
    private fun findOfferDetails(product: ProductDetails, plan: Paywall.Plan): ProductDetails.SubscriptionOfferDetails? {
        val subscriptionOfferDetails = product.subscriptionOfferDetails
        if (subscriptionOfferDetails == null) {
            return null
        }

        subscriptionOfferDetails.forEach { offerDetails ->
            if (offerDetails.offerToken == plan.offerToken) return offerDetails
        }

        return null
    }

    /**
     * Each value is stored as a CharSequence; purchaseTime, the purchase time in epoch
     * milliseconds, is written as its decimal string.
     */
    private fun addPurchaseParams(
        purchaseParams: Bundle,
        product: ProductDetails,
        purchase: Purchase
    ) {
        purchaseParams.putCharSequence(
            "fb_iap_product_id",
            product.productId
        )
        purchaseParams.putCharSequence(
            "fb_iap_purchase_time",
            purchase.purchaseTime.toString()
        )
        purchaseParams.putCharSequence(
            "fb_iap_purchase_token",
            purchase.purchaseToken
        )

        purchaseParams.putCharSequence(
            "fb_iap_package_name",
            purchase.packageName
        )
        purchaseParams.putCharSequence(
            "fb_iap_product_title",
            product.title
        )
        purchaseParams.putCharSequence(
            "fb_iap_product_description",
            product.description
        )
        purchaseParams.putCharSequence("fb_iap_product_type", "inapp")
    }
}
