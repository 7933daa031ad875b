package uk.co.valroro.feature.paywall.data

import android.app.Application
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import dagger.Reusable
import java.time.Period
import java.util.PriorityQueue
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchaseState
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.PurchasedOnIOS
import uk.co.valroro.feature.paywall.domain.PurchasedOnWeb
import uk.co.valroro.feature.paywall.domain.parsePeriod
import uk.co.valroro.lib.resources.R as LibResources

@Reusable
internal class PaywallMapper @Inject constructor(
    private val application: Application,
    private val base64Encoder: Base64Encoder,
    private val planMapper: PlanMapper,
    private val subscriptionPlanDtoMapper: SubscriptionPlanDtoMapper,
) {

    @Reusable
    class PlanMapper @Inject constructor(
        private val application: Application,
        private val base64Encoder: Base64Encoder,
    ) {

        fun createPlans(
            dto: SubscriptionPlanDto,
            productDetails: ProductDetails,
            purchaseState: PurchaseState,
        ): List<Paywall.Plan> {
            val planName = dto.nameValue
            // A blank plan name yields no plans at all.
            return if (planName.isNullOrBlank()) {
                emptyList()
            } else {
                val title = resolveTitle(dto)
                val description = resolveDescription(dto)
                val descriptionBase64 = dto.descriptionText?.let { base64Encoder.toBase64(it) }
                val skuId = productDetails.productId
                val androidSubscription = purchaseState is PurchasedOnAndroid

                val baseUrl = "https://play.google.com/store/account/subscriptions"
                val manageUrl = when {
                    // The store link targets this SKU and package only for a plan purchased on
                    // Android.
                    androidSubscription -> "$baseUrl?sku=$skuId&package=${application.packageName}"
                    else -> baseUrl
                }
                // First supported plan found for each billing period wins
                val plansByPeriod = LinkedHashMap<Period?, Paywall.Plan>()
                // Template whose offer, period and price fields are filled in per pricing phase.
                val basePlan = Paywall.Plan(
                    planName = planName,
                    skuId = skuId,
                    offerToken = "",
                    price = "",
                    priceAmountMicros = 0,
                    currencyCode = "",
                    title = title,
                    manageSubscriptionUrl = manageUrl,
                    subTitle = description,
                    subDescription = descriptionBase64,
                    imageUrl = dto.iconUrlValue?.originalValue,
                    isPurchased = purchaseState,
                )

                productDetails.subscriptionOfferDetails
                    .orEmpty()
                    .groupBy { it.basePlanId }
                    .forEach { (_, value) ->
                        val queue = PriorityQueue(ByFreePricingPhase(false))
                        queue.addAll(value)
                        while (queue.isNotEmpty()) {
                            val offerDetails = queue.poll() ?: continue
                            offerDetails.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                                basePlan.withPricingPhase(pricingPhase, offerDetails)?.let { plan ->
                                    if (billingPeriods.contains(plan.subscriptionPeriod) && plan.priceAmountMicros > 0) {
                                        // putIfAbsent keeps the first plan per period across all
                                        // base plans; later matches for the same period are
                                        // dropped.
                                        plansByPeriod.putIfAbsent(plan.subscriptionPeriod, plan)
                                    } else {
                                        Timber.d("Unsupported pricingPhase: $pricingPhase for $offerDetails")
                                    }
                                }
                            }
                        }
                    }

                plansByPeriod.values.toList()
            }
        }

        /**
         * Returns null when the subscription, its id or the plan name is missing. The plan carries
         * no price or manage link.
         */
        fun createPlan(
            dto: SubscriptionPlanDto,
            subscription: SubscriptionPlanDto.AndroidSubscription?,
            purchaseState: PurchaseState,
        ): Paywall.Plan? = subscription
            ?.let { subscription.subscriptionIdValue }
            ?.let {
                val planName = dto.nameValue
                if (planName.isNullOrBlank()) {
                    null
                } else {
                    Paywall.Plan(
                        planName = planName,
                        skuId = it,
                        price = "",
                        priceAmountMicros = 0,
                        currencyCode = "",
                        offerToken = "",
                        title = resolveTitle(dto),
                        manageSubscriptionUrl = null,
                        subTitle = resolveDescription(dto),
                        subDescription = dto.descriptionText?.let { base64Encoder.toBase64(it) },
                        imageUrl = dto.iconUrlValue?.originalValue,
                        isPurchased = purchaseState,
                    )
                }
            }

        /**
         * Subtitle comes from titleValue and falls back to a default string when blank.
         */
        private fun resolveDescription(planDto: SubscriptionPlanDto) = planDto.titleValue.let {
            when {
                it.isNullOrBlank() -> application.getString(LibResources.string.paywall_plan_default_description)
                else -> it
            }
        }

        /**
         * Title comes from ctaText and falls back to a default string when blank.
         */
        private fun resolveTitle(planDto: SubscriptionPlanDto) = planDto.ctaText.let {
            when {
                it.isNullOrBlank() -> application.getString(LibResources.string.paywall_plan_default_title)
                else -> it
            }
        }

        /**
         * Returns null when the billing period doesn't parse, so that phase is skipped without a
         * log line.
         */
        private fun Paywall.Plan.withPricingPhase(
            pricingPhase: ProductDetails.PricingPhase,
            offerDetails: ProductDetails.SubscriptionOfferDetails,
        ) = pricingPhase
            .billingPeriod
            .parsePeriod()
            ?.let {
                copy(
                    offerToken = offerDetails.offerToken,
                    subscriptionPeriod = it,
                    price = pricingPhase.formattedPrice,
                    priceAmountMicros = pricingPhase.priceAmountMicros,
                    currencyCode = pricingPhase.priceCurrencyCode,
                )
            }
    }

    fun toPaywall(
        dto: PaywallDto,
        productList: List<ProductDetails>,
        startup: Startup,
        purchases: List<Purchase>,
    ): Paywall {

        val ownedSubs = startup.readOwnedSubscriptions()

        val detailsMap = productList.associateBy { it.productId }
        val ownedSubNames: List<String> = ownedSubs.map { it.readSubscriptionName() }
        // toMap keeps the last purchase when two purchases list the same SKU.
        val purchaseMap = purchases.flatMap { purchase -> purchase.skus.map { sku -> sku to purchase } }.toMap()

        val planList = dto
            .planList
            .orEmpty()
            .filterNotNull()
            .map {
                when {
                    // With no Play product details at all, every plan takes the iOS path: plans
                    // are built from the subscription ids alone, without prices or offers.
                    detailsMap.isEmpty() -> resolveIos(it, startup)
                    else -> resolveAndroid(it, detailsMap, startup, purchaseMap)
                }
            }
            .flatten()
            .applyIosPurchases(ownedSubNames)

        return Paywall(
            heading = dto.headingText,
            description = dto.descriptionText?.run {
                base64Encoder.toBase64(this)
            },
            details = dto.paywallDetailsText,
            plans = planList.dedupePlans(),
            subscriptionPlans = dto.planList.orEmpty().filterNotNull().mapNotNull {
                subscriptionPlanDtoMapper.toSubscriptionPlan(it)
            },
        )
    }

    /**
     * Plans are grouped by name; unless a group holds a plan purchased on Android,
     * its plans lose their manage-subscription link.
     */
    private fun List<Paywall.Plan>.dedupePlans() = groupBy { it.planName }
        .map { planMap ->
            when {
                planMap.value.any { it.isPurchased is PurchasedOnAndroid } -> planMap.value
                else -> planMap.value.map { plan ->
                    plan.copy(
                        manageSubscriptionUrl = null,
                    )
                }
            }
        }
        .flatten()

    /**
     * Collects owned plans by name, so one owned plan stops every same-named plan from being
     * marked as bought on iOS.
     */
    private fun List<Paywall.Plan>.applyIosPurchases(ownedSubscriptionsNames: List<String>) = fold(mutableMapOf<String, MutableList<Paywall.Plan>>()) { acc, plan ->
        acc.apply {
            if (plan.isOwned) this[plan.planName] = (this[plan.planName] ?: mutableListOf()).apply {
                add(plan)
            }
        }
    }.let { purchaseMap ->
        map { plan ->
            plan.takeIf {
                // Marked as bought on iOS only if it isn't already purchased here, the startup
                // lists its name as owned, and no plan of that name is owned.
                plan.isPurchased is NotPurchased && ownedSubscriptionsNames.contains(plan.planName) && purchaseMap[plan.planName].orEmpty().isEmpty()
            }?.copy(isPurchased = PurchasedOnIOS)
                ?: plan
        }
    }

    private fun resolveIos(
        planDto: SubscriptionPlanDto,
        startup: Startup,
    ) = planDto
        .androidSubscriptionList
        .orEmpty()
        .mapNotNull {
            val planName = planDto.nameValue.orEmpty()
            val webSubscription = startup.findOwnedWebSubscriptionByName(planName)
            when {
                webSubscription != null -> PurchasedOnWeb(webSubscription.isActive)
                else -> NotPurchased
            }.let { purchaseState ->
                planMapper.createPlan(planDto, it, purchaseState)
            }
        }

    private fun resolveAndroid(
        planDto: SubscriptionPlanDto,
        detailsMap: Map<String, ProductDetails>,
        startup: Startup,
        purchaseMap: Map<String, Purchase>,
    ) = planDto
        .androidSubscriptionList
        .orEmpty()
        .filterNotNull()
        .map {
            it.subscriptionIdValue.orEmpty() to (it.packageNameValue == application.packageName)
        }
        .mapNotNull { (sku, packageName) ->
            val planName = planDto.nameValue.orEmpty()
            when {
                // Subscriptions for another app package are skipped, as are ids with no matching
                // product details.
                packageName.not() -> null
                else -> detailsMap[sku]?.let { productDetails ->
                    val webSubscription = startup.findOwnedWebSubscriptionByName(planName)
                    val androidPurchase = purchaseMap[productDetails.productId]

                    when {
                        // A Play purchase outranks a web subscription; the second argument is true
                        // when the purchase is not auto-renewing.
                        androidPurchase != null -> {
                            PurchasedOnAndroid(
                                androidPurchase.purchaseToken, androidPurchase.isAutoRenewing.not(),
                            )
                        }

                        webSubscription != null -> PurchasedOnWeb(webSubscription.isActive)

                        else -> NotPurchased
                    }.let { purchase ->
                        planMapper.createPlans(planDto, productDetails, purchase)
                    }
                }
            }
        }
        .flatten()

    private companion object {
        // The only billing periods offered as plans.
        private val billingPeriods = setOf(Period.ofMonths(1), Period.ofYears(1))
    }
}
